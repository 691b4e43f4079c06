/*
 * Logs the failed ID, shows a not-found error, resets the download state and removes that ID from
 * active downloads.
 */
package com.welvenia.app.ui.home

import android.util.Log
import com.welvenia.app.FCApplication

fun reportDownloadQueryFailed(activity: FCHomeActivity, downloadId: Long) {
    Log.e("FCHomeActivity", "Download query failed for ID: $downloadId")
    FCApplication.showErrorSnackBar("Download not found")
    activity.resetDownloadState()
    activity.activeDownloads.remove(downloadId)
}
