/*
 * Shows the IOException message in an error snackbar, then resets the download state.
 */
package com.welvenia.app.ui.home

import com.welvenia.app.FCApplication

import java.io.IOException

suspend fun downloadIoFailure(
    e: IOException,
    activity: FCHomeActivity,
) {
    FCApplication.showErrorSnackBar("Download failed: ${e.message}")
    activity.resetDownloadState()
}
