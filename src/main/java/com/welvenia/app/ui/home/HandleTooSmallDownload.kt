/*
 * Rejects a download whose file was too small: logs the size, warns the user, resets download
 * state and forgets the download.
 */
package com.welvenia.app.ui.home

import android.util.Log

import com.welvenia.app.FCApplication

import java.io.File

/**
 * Handle too small download file
 */
suspend fun handleTooSmallDownload(activity: FCHomeActivity, fileSize: Long, downloadId: Long, file: File): Boolean {
    Log.e("FCHomeActivity", "Downloaded file too small: $fileSize bytes")
    FCApplication.showErrorSnackBar("Downloaded file is too small or corrupted")
    activity.resetDownloadState()
    activity.activeDownloads.remove(downloadId)
    // The result is File.delete's, so it is false when the file could not be removed.
    return file.delete()
}
