package com.welvenia.app.ui.home

import android.util.Log
import com.welvenia.app.FCApplication
import java.io.File

/**
 * Logs the missing file's absolute path, shows an error, resets the download state and drops the
 * given ID from active downloads.
 */
fun reportDownloadedFileMissing(activity: FCHomeActivity, file: File, downloadId: Long) {
    Log.e("FCHomeActivity", "Downloaded file not found: ${file.absolutePath}")
    FCApplication.showErrorSnackBar("Downloaded file not found")
    activity.resetDownloadState()
    activity.activeDownloads.remove(downloadId)
}
