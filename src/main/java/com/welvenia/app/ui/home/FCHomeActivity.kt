/*
 * Shows the catalogue a page at a time and downloads and installs apps from it. loadApps asks
 * FCHomeViewModel for a page, and the scroll listener asks for the next one once the last row is
 * visible. installApp checks the link, marks the row as downloading and runs
 * downloadAndInstallApkJob on the IO dispatcher. downloadWithFallback fetches the same file over
 * plain HTTP and posts progress and outcome back to the main thread. processCompletedDownload
 * reads a DownloadManager job by id and uses activeDownloads to find its file. isLoading and page
 * are shared between the scroll listener and the request callbacks.
 */
package com.welvenia.app.ui.home

import android.app.DownloadManager
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvenia.app.FCApplication
import com.welvenia.app.R
import com.welvenia.app.adapter.FCAppsAdapter
import com.welvenia.app.api.FCResponseCallBack
import com.welvenia.app.api.model.apps.FCAppsRequest
import com.welvenia.app.api.model.apps.FCAppsResponse
import com.welvenia.app.databinding.ActivityFchomeBinding
import com.welvenia.app.utils.FCBaseActivity
import com.welvenia.app.utils.FCProgressLoader
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The catalogue, a page at a time, with an Install button on each app.
 */
class FCHomeActivity : FCBaseActivity() {

    lateinit var binding: ActivityFchomeBinding
    lateinit var appsAdapter: FCAppsAdapter
    private val viewModel: FCHomeViewModel by viewModels()

    var lastFocusPosition = -1
    var hasNextPage = false
    var isLoading = false
    /**
     * Index of the last page whose reply succeeded; it is set only in onActionSuccess. After a
     * failure it is unchanged, so the next scroll asks again for the same page + 1.
     */
    private var page = 0

    var downloadID: Long = -1
    /**
     * Maps a DownloadManager id to a pair whose first value is the file name inside the downloads
     * folder. processCompletedDownload needs an entry here, or it reports the download info as
     * missing.
     */
    val activeDownloads: MutableMap<Long, Pair<String, Int>> = mutableMapOf()
    val pauseRetryCount: MutableMap<Long, Int> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFchomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        appsAdapter = FCAppsAdapter(this, viewModel.appsList)
        val layoutManager = LinearLayoutManager(this)
        binding.rvApps.layoutManager = layoutManager
        binding.rvApps.adapter = appsAdapter
        binding.rvApps.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled fires on every scroll step, so all three conditions are needed. For
                // example, with 5 rows, hasNextPage true and nothing loading, seeing row 4
                // requests page + 1. loadApps then sets isLoading, so later steps send nothing
                // until the reply is handled.
                if (hasNextPage && !isLoading &&
                    layoutManager.findLastVisibleItemPosition() == appsAdapter.itemCount - 1
                ) {
                    loadApps(page + 1)
                }
            }
        })
        loadApps(0)
    }

    override fun onResume() {
        super.onResume()
        FCApplication.initializeSnackBar(this, binding.root)
    }

    private fun loadApps(page: Int) {
        isLoading = true
        // A new loader for each request. onActionFailure dismisses it here; on success it is
        // handed to applyAppsResponse together with the reply.
        val loader = FCProgressLoader(this)
        loader.showIndeterminantLoader(getString(R.string.loading))
        val request = FCAppsRequest(page)
        viewModel.getApps(this, request, object : FCResponseCallBack {
            override fun onActionSuccess(response: Any) {
                this@FCHomeActivity.page = page
                applyAppsResponse(this@FCHomeActivity, response as FCAppsResponse, request, viewModel, loader)
            }

            override fun onActionFailure(error: String) {
                loader.cancelIndeterminantLoader()
                isLoading = false
                FCApplication.showErrorSnackBar(error)
            }
        })
    }

    fun installApp(app: FCAppsResponse.FCData.FCAppsData?) {
        val link = app?.link
        // Stops on a null app or on a link that is null or empty. A missing name or id falls back
        // to "app" or 0 for the file name and the row.
        if (app == null || link.isNullOrEmpty()) {
            FCApplication.showErrorSnackBar("Download link not available")
        } else {
            downloadAndInstallApk(link, app.name ?: "app", app.id ?: 0)
        }
    }

    fun downloadAndInstallApk(url: String, appName: String, appId: Int) {
        appsAdapter.setDownloading(appId)
        val fileName = "$appName.apk"
        // The app name becomes the file name as it is, e.g. "Chess Master" gives Chess Master.apk
        // in the app's own downloads folder. Two apps with the same name therefore write the same
        // file.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        lifecycleScope.launch(Dispatchers.IO) {
            downloadAndInstallApkJob(fileName, url, file, this@FCHomeActivity, appName, appId)
        }
    }

    /**
     * The alternative after an SSL failure: the same file over plain HTTP, same host, port and path.
     */
    suspend fun downloadWithFallback(url: String, appName: String, appId: Int, file: File) {
        try {
            val secure = URL(url)
            // Only the scheme changes; host, port, and path with query are kept. For example,
            // https on port 8080 becomes http on 8080. With no explicit port, getPort is -1 and
            // http's default port is used.
            val connection = URL("http", secure.host, secure.port, secure.file).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                withContext(Dispatchers.Main) { reportFallbackFailure(connection, this@FCHomeActivity) }
                return
            }
            val length = connection.contentLength
            var received = 0L
            var lastProgress = 0
            connection.inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    var count = input.read(buffer)
                    while (count != -1) {
                        output.write(buffer, 0, count)
                        received += count
                        // Percent is bytes received over Content-Length, e.g. 4096 of 16384 gives
                        // 25. Without a length it stays 0. Only a rise is posted to the main
                        // thread, so each percent is posted at most once.
                        val progress = if (length > 0) (received * 100 / length).toInt() else 0
                        if (progress > lastProgress) {
                            lastProgress = progress
                            withContext(Dispatchers.Main) { showDownloadProgress(this@FCHomeActivity, appId, progress) }
                        }
                        count = input.read(buffer)
                    }
                }
            }
            withContext(Dispatchers.Main) { finishDownloadFallback(this@FCHomeActivity, file) }
        } catch (e: Exception) {
            // A partial file is removed before the failure is reported.
            if (file.exists()) file.delete()
            withContext(Dispatchers.Main) { reportAllAttemptsFailed(this@FCHomeActivity, e) }
        }
    }

    /**
     * An APK is a ZIP archive: it starts with the bytes P K 3 4.
     */
    fun validateApkFile(file: File): Boolean {
        val header = ByteArray(4)
        // Only the first four bytes are read; a file shorter than four bytes gives read below 4
        // and is rejected.
        val read = file.inputStream().use { it.read(header) }
        return read == 4 && header.contentEquals(byteArrayOf(0x50, 0x4B, 0x03, 0x04))
    }

    fun installApkFile(file: File) {
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    fun resetDownloadState() {
        appsAdapter.setDownloadComplete()
    }

    /**
     * Hands a finished DownloadManager download to the function for its outcome.
     */
    suspend fun processCompletedDownload(id: Long) {
        try {
            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
                if (cursor == null || !cursor.moveToFirst()) {
                    reportDownloadQueryFailed(this, id)
                    return
                }
                val info = activeDownloads[id]
                if (info == null) {
                    reportDownloadInfoMissing(this, id)
                    return
                }
                when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), info.first)
                        val expected = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        when {
                            !file.exists() -> reportDownloadedFileMissing(this, file, id)
                            // A zero-length file, or one shorter than the size DownloadManager
                            // reports, counts as too small. When that size is unknown it reads -1,
                            // so any non-empty file passes this check.
                            file.length() == 0L || file.length() < expected -> handleTooSmallDownload(this, file.length(), id, file)
                            else -> installCompletedDownload(this, id, file)
                        }
                    }
                    DownloadManager.STATUS_FAILED -> handleFailedDownload(
                        this, id, cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                    )
                }
            }
        } catch (e: Exception) {
            handleDownloadError(this, id, e)
        }
    }
}
