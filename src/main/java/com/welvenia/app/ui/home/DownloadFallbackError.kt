/*
 * Shows an error that includes the exception message, then resets the activity's download state.
 */
package com.welvenia.app.ui.home

import com.welvenia.app.FCApplication

fun reportAllAttemptsFailed(activity: FCHomeActivity, e: Exception) {
    FCApplication.showErrorSnackBar("All download attempts failed: ${e.message}")
    activity.resetDownloadState()
}
