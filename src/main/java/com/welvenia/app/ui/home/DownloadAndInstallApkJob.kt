/*
 * Downloads an APK with an HTTP GET into the given file, streaming 8 KB chunks and switching to
 * the main dispatcher only for UI callbacks. A 200 response is written to disk with percentage
 * progress when its length is known, then passed to downloadApkFileCheck, while other status codes
 * go to downloadHttpFailure. SSL failures retry through downloadWithFallback with the same file;
 * I/O and other errors show an error and delete any partial file.
 */
package com.welvenia.app.ui.home

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.SSLException
import javax.net.ssl.SSLProtocolException
import com.welvenia.app.FCApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FCHomeActivity.downloadAndInstallApkJob(fileName: String, url: String, file: File, activity: FCHomeActivity, appName: String, appId: Int) {
    val connection: HttpURLConnection
    try {
        Log.d("FCHomeActivity", "Starting download for $fileName from $url")
        connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.setRequestProperty("User-Agent", "Mozilla/5.0")
        connection.connectTimeout = 15000
        connection.readTimeout = 30000
        connection.connect()
        if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            // contentLength is -1 when the server sends no length, and that turns off progress
            // reporting below.
            val fileLength = connection.contentLength
            val inputStream = connection.inputStream
            val outputStream = FileOutputStream(file)

            try {
                val data = ByteArray(8192)
                var total: Long = 0
                var count: Int
                var lastProgress = 0

                // read stores its byte count in count and returns -1 at end of stream, and a chunk
                // can be shorter than 8192 bytes.
                while (inputStream.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    outputStream.write(data, 0, count)

                    if (fileLength > 0) {
                        // total is a Long so total * 100 cannot overflow; for example, 4,096,000
                        // of 8,192,000 bytes gives 50.
                        val progress = (total * 100 / fileLength).toInt()
                        // Only a higher whole percentage posts to the main thread, so the UI
                        // updates once per percent rather than once per chunk.
                        if (progress > lastProgress) {
                            lastProgress = progress
                            withContext(Dispatchers.Main) {
                                showDownloadProgress(activity, appId, progress)
                            }
                            Log.d("FCHomeActivity", "Download progress: $progress%")
                        }
                    }
                }

                outputStream.flush()
            } finally {
                // The finally block closes both streams even when a read or write throws, before
                // the IOException branch deletes the file.
                outputStream.close()
                inputStream.close()
            }

            Log.d("FCHomeActivity", "Download completed for $fileName")

            withContext(Dispatchers.Main) {
                downloadApkFileCheck(file, activity)
            }
        } else {
            withContext(Dispatchers.Main) {
                downloadHttpFailure(connection, activity)
            }
        }
    } catch (e: SSLProtocolException) {
        // SSLProtocolException must be caught before SSLException, and both before IOException,
        // because both are IOException subclasses and the first matching catch wins.
        Log.e("FCHomeActivity", "SSL Protocol error: ${e.message}", e)

        withContext(Dispatchers.Main) {
            downloadFallbackStart()
        }

        // Retry with the fallback download method
        downloadWithFallback(url, appName, appId, file)
    } catch (e: SSLException) {
        Log.e("FCHomeActivity", "SSL error: ${e.message}", e)

        withContext(Dispatchers.Main) {
            downloadFallbackStartAgain()
        }

        // Try fallback method
        downloadWithFallback(url, appName, appId, file)
    } catch (e: IOException) {
        Log.e("FCHomeActivity", "Download error: ${e.message}", e)

        withContext(Dispatchers.Main) {
            downloadIoFailure(e, activity)
        }

        // Clean up incomplete download
        if (file.exists()) {
            file.delete()
        }
    } catch (e: Exception) {
        // This branch catches non-I/O failures, such as a ClassCastException when the URL does not
        // open an HTTP connection.
        Log.e("FCHomeActivity", "Download error: ${e.message}", e)

        withContext(Dispatchers.Main) {
            FCApplication.showErrorSnackBar("Download failed: ${e.message}")
            resetDownloadState()
        }

        // Clean up incomplete download
        if (file.exists()) {
            file.delete()
        }
    }
}
