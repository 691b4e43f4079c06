/*
 * Reports a download-processing exception by log and snackbar, resets download state and returns
 * the removed activeDownloads entry, or null.
 */
package com.welvenia.app.ui.home

import android.util.Log

import com.welvenia.app.FCApplication

suspend fun handleDownloadError(activity: FCHomeActivity, downloadId: Long, e: Exception): Pair<String, Int>? {
    Log.e("FCHomeActivity", "Error processing download: ${e.message}", e)
    FCApplication.showErrorSnackBar("Error processing download")
    activity.resetDownloadState()
    return activity.activeDownloads.remove(downloadId)
}
