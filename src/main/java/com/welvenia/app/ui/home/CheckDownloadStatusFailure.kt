/*
 * Handles a failed download by showing an error snackbar, resetting download state and dropping
 * the id from both tracking collections.
 */
package com.welvenia.app.ui.home

import com.welvenia.app.FCApplication

private suspend fun checkDownloadStatusFailure(
    activity: FCHomeActivity,
    downloadId: Long,
): Int? {
    FCApplication.showErrorSnackBar("Download failed. Please try again.")
    activity.resetDownloadState()
    activity.activeDownloads.remove(downloadId)
    // Gives back the stored retry count for this id, or null if none was kept.
    return activity.pauseRetryCount.remove(downloadId)
}
