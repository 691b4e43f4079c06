/*
 * Passes one app ID's progress value on to the apps adapter.
 */
package com.welvenia.app.ui.home

fun showDownloadProgress(activity: FCHomeActivity, appId: Int, progress: Int) {
    activity.appsAdapter.updateDownloadProgress(appId, progress)
}
