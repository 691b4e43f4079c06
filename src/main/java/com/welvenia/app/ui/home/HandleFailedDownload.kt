/*
 * Reports a failed download and its reason code by log and snackbar, resets download state and
 * returns its removed activeDownloads entry, null if absent.
 */
package com.welvenia.app.ui.home

import android.util.Log

import com.welvenia.app.FCApplication

suspend fun handleFailedDownload(activity: FCHomeActivity, downloadId: Long, reason: Int): Pair<String, Int>? {
    Log.e("FCHomeActivity", "Download failed for ID $downloadId - Reason code: $reason")
    FCApplication.showErrorSnackBar("Download failed. Please try again.")
    activity.resetDownloadState()
    return activity.activeDownloads.remove(downloadId)
}
