/*
 * Reports a failed fallback download with its HTTP status code, then resets the activity's
 * download state.
 */
package com.welvenia.app.ui.home

import com.welvenia.app.FCApplication
import java.net.HttpURLConnection

fun reportFallbackFailure(connection: HttpURLConnection, activity: FCHomeActivity) {
    FCApplication.showErrorSnackBar("Fallback download failed: HTTP ${connection.responseCode}")
    activity.resetDownloadState()
}
