/*
 * Reports a failed HTTP download by putting the connection's response code in an error snackbar,
 * then resets download state.
 */
package com.welvenia.app.ui.home

import com.welvenia.app.FCApplication

import java.net.HttpURLConnection

suspend fun downloadHttpFailure(
    connection: HttpURLConnection,
    activity: FCHomeActivity,
) {
    FCApplication.showErrorSnackBar("Download failed: HTTP ${connection.responseCode}")
    activity.resetDownloadState()
}
