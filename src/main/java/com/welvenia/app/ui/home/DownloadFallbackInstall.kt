/*
 * Handles the end of a fallback download. A non-empty file that passes the activity's APK check
 * gets new permissions and is installed. An invalid, empty or missing file is reported, and any
 * such file that exists is deleted. Every branch resets the download state.
 */
package com.welvenia.app.ui.home

import android.util.Log
import com.welvenia.app.FCApplication
import java.io.File
import kotlinx.coroutines.delay

/**
 * Finish a fallback download: validate, set perms, install.
 */
suspend fun finishDownloadFallback(activity: FCHomeActivity, file: File) {
    when {
        file.exists() && file.length() > 0 -> {
            when {
                activity.validateApkFile(file) -> {
                    try {
                        // Clearing write access for everyone and then granting it to the owner
                        // leaves the file writable by the owner only. If setting permissions
                        // throws, the error is logged and installation still goes ahead.
                        file.setReadable(true, false)
                        file.setWritable(false, false)
                        file.setWritable(true, true)
                        file.setExecutable(true, false)
                    } catch (e: Exception) {
                        Log.w("FCHomeActivity", "Could not set file permissions: ${e.message}")
                    }

                    FCApplication.showSuccessSnackBar("Download complete. Installing...")
                    activity.resetDownloadState()
                    // Only this success branch removes the entry keyed by the activity's
                    // downloadID from activeDownloads.
                    activity.activeDownloads.remove(activity.downloadID)
                    delay(500)
                    activity.installApkFile(file)
                }

                else -> {
                    FCApplication.showErrorSnackBar("Downloaded file is not a valid APK")
                    activity.resetDownloadState()
                    file.delete()
                }
            }
        }

        else -> {
            FCApplication.showErrorSnackBar("Fallback download failed. File is empty or missing.")
            activity.resetDownloadState()
            // An empty file is deleted.
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
