/*
 * Waits two seconds before handing a finished download ID to the activity.
 */
package com.welvenia.app.ui.home

import kotlinx.coroutines.delay

private suspend fun handleDownloadComplete(activity: FCHomeActivity, id: Long) {
    delay(2000)
    activity.processCompletedDownload(id)
}
