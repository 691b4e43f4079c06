/*
 * Sends progress to the apps adapter, skipping the update when the app id is null.
 */
package com.welvenia.app.ui.home

private suspend fun checkDownloadStatusProgress(
    activity: FCHomeActivity,
    appId: Int?,
    progress: Int,
) {
    activity.appsAdapter.updateDownloadProgress(appId ?: return, progress)
}
