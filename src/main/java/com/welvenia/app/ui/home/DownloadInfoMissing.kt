package com.welvenia.app.ui.home

import android.util.Log
import com.welvenia.app.FCApplication

/**
 * Logs the unmatched download ID, shows a tracking error and resets the download state, leaving
 * activeDownloads unchanged.
 */
fun reportDownloadInfoMissing(activity: FCHomeActivity, downloadId: Long) {
    Log.e("FCHomeActivity", "Download info not found for ID: $downloadId")
    FCApplication.showErrorSnackBar("Download tracking error")
    activity.resetDownloadState()
}
