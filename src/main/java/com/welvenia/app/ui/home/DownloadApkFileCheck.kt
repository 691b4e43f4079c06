package com.welvenia.app.ui.home

import android.util.Log

import com.welvenia.app.FCApplication

import java.io.File

import kotlinx.coroutines.delay

suspend fun downloadApkFileCheck(
    file: File,
    activity: FCHomeActivity,
) {
    // Validate file size and existence
    if (!file.exists() || file.length() <= 0) {
        FCApplication.showErrorSnackBar("Download failed. File is empty or missing.")
        activity.resetDownloadState()
        // A zero-length file can still exist, so it is removed before returning.
        if (file.exists()) {
            file.delete()
        }
        return
    }

    // Validate that the file is actually an APK before proceeding

    if (!activity.validateApkFile(file)) {
        FCApplication.showErrorSnackBar("Downloaded file is not a valid APK")
        activity.resetDownloadState()
        file.delete()
        return
    }

    // Set file permissions
    try {
        file.setReadable(true, false)
        file.setWritable(true, true)
        file.setExecutable(true, false)
    } catch (permException: Exception) {
        // A permission failure is only logged, and installation still goes ahead.
        Log.w("FCHomeActivity", "Could not set file permissions: ${permException.message}")
    }

    // Show success message and install the app
    FCApplication.showSuccessSnackBar("Download complete. Installing...")
    activity.resetDownloadState()
    // Removes the activity's current downloadID, which is not tied to this file parameter.
    activity.activeDownloads.remove(activity.downloadID)

    // Small delay before installation
    delay(500)
    // This runs after the success message and the 500 ms pause.
    activity.installApkFile(file)
}
