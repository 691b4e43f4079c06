package com.welvenia.app.ui.home

import com.welvenia.app.FCApplication

import java.io.File

import kotlinx.coroutines.delay

/**
 * Install completed download
 */
suspend fun installCompletedDownload(activity: FCHomeActivity, downloadId: Long, file: File) {
    FCApplication.showSuccessSnackBar("Download complete. Installing...")

    // State is cleared and the ID dropped before the 500 ms pause, so both happen even if
    // installing later throws.
    activity.resetDownloadState()
    activity.activeDownloads.remove(downloadId)
    // Small delay before installing
    delay(500)

    // Install the APK
    activity.installApkFile(file)
}
