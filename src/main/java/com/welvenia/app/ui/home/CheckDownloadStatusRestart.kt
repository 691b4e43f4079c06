/*
 * Restarts a stuck download: it cancels the download in DownloadManager, clears its tracking
 * entries, then starts a fresh download for the same app.
 */
package com.welvenia.app.ui.home

import android.app.DownloadManager
import android.util.Log

import com.welvenia.app.FCApplication

private suspend fun checkDownloadStatusRestart(
    downloadManager: DownloadManager,
    downloadId: Long,
    activity: FCHomeActivity,
    downloadInfo: Pair<String, Int>,
) {
    try {
        downloadManager.remove(downloadId)
        activity.activeDownloads.remove(downloadId)
        activity.pauseRetryCount.remove(downloadId)

        // The second element of downloadInfo is the app id used for the lookup.
        val appInfo = activity.appsAdapter.getAppById(downloadInfo.second)
        if (appInfo != null && appInfo.link != null) {
            // A missing name falls back to "app" and a missing id to 0.
            activity.downloadAndInstallApk(appInfo.link, appInfo.name ?: "app", appInfo.id ?: 0)
            FCApplication.showSuccessSnackBar("Restarting download...")
        } else {
            FCApplication.showErrorSnackBar("Download stuck. Please try again.")
            activity.resetDownloadState()
        }
    } catch (e: Exception) {
        Log.e("FCHomeActivity", "Error restarting download: ${e.message}", e)
        FCApplication.showErrorSnackBar("Failed to restart download. Please try again.")
        activity.resetDownloadState()
    }
}
