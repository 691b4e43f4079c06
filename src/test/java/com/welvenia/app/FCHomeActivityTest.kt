/*
 * Robolectric tests of FCHomeActivity against BackendStub, covering paging, an empty catalogue,
 * network and proxy errors, and APK download and install. setUp clears preferences and
 * FileProvider's cache, stores a device id and points FCApiManager at the backend. Each test then
 * starts the activity, waits for the reply with waitUntil, and lays the list out by hand to read
 * its rows.
 */
package com.welvenia.app

import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import androidx.core.content.FileProvider
import com.sun.net.httpserver.HttpServer
import com.welvenia.app.api.FCApiManager
import com.welvenia.app.ui.home.FCHomeActivity
import com.welvenia.stub.BackendStub
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home screen starts behind the licence check: each test stores the device id itself. */
@RunWith(RobolectricTestRunner::class)
class FCHomeActivityTest {
    private var backend = BackendStub()
    private lateinit var activity: FCHomeActivity
    private val list get() = activity.binding.rvApps

    @Before
    fun setUp() {
        clearPreferences()
        // FileProvider keeps each authority's roots for the process; each test has other folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Licensed requests carry device_id, and the first test checks that the backend received
        // this value.
        runBlocking { FCApplication.prefHelper.setString("device_id", "test-device") }
        FCApiManager.baseUrl = backend.baseUrl
    }

    @After
    fun tearDown() = backend.close()

    private fun start() {
        activity = Robolectric.buildActivity(FCHomeActivity::class.java).setup().get()
    }

    private fun startWithApps(count: Int) {
        start()
        // Waits on the adapter's count rather than the view, because rows are bound only after
        // layOut measures and lays out the RecyclerView.
        waitUntil { activity.appsAdapter.itemCount == count }
        layOut()
    }

    /** Lays the list out at once, without running what the main looper holds. */
    private fun layOut() {
        list.measure(MeasureSpec.makeMeasureSpec(list.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(list.height, MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
    }

    private fun installButton(position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<Button>(R.id.btn_install)!!

    @Test
    fun firstPageShowsThenTheNextOneAtTheLastRow() {
        startWithApps(BackendStub.PAGE_SIZE)
        assertTrue("Chess Master" in texts(list))
        assertEquals("Install", installButton(0).text)
        assertEquals("test-device", backend.received.first().deviceId)

        list.scrollToPosition(BackendStub.PAGE_SIZE - 1)
        // Scrolling to the last row of the first page fires the listener's next-page request; 7
        // rows in all means the second page added the rest.
        waitUntil { activity.appsAdapter.itemCount == 7 }
        list.scrollToPosition(6)
        layOut()
        assertTrue("Cook Book" in texts(list))
        assertFalse("the last page has no next one", activity.isLoading)
        // Exactly two apps requests reached the backend, recorded with pages "0.0" and "1.0".
        assertEquals(listOf("0.0", "1.0"), backend.received.filter { it.path == "apps" }.map { it.fields["page"] })
    }

    @Test
    fun emptyCatalogueSaysNoAppsFound() {
        backend.close()
        // A catalogue file holding an empty JSON array gives a backend with no apps.
        backend = BackendStub(File.createTempFile("catalogue", ".json").apply { writeText("[]") })
        FCApiManager.baseUrl = backend.baseUrl
        start()
        waitUntil { activity.binding.tvNoItems.visibility == View.VISIBLE }
        assertEquals("No apps found", activity.binding.tvNoItems.text.toString())
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun unreachableBackendShowsItsError() {
        // Nothing listens on port 1 here, so the call ends in onFailure and its network error
        // text.
        FCApiManager.baseUrl = "http://localhost:1/"
        start()
        waitUntil { "Unable to connect. Please check your internet connection" in shownTexts() }
        assertFalse(activity.isLoading)
    }

    @Test
    fun errorRepliesWithoutAJsonMessageShowAFailure() {
        for (body in listOf("<html><body>502 Bad Gateway</body></html>", "")) {
            // A proxy in front of the backend answers with its own page, or with nothing, once the
            // screen is up, as on a device.
            val shown = CountDownLatch(1)
            val proxy = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            proxy.createContext("/") { exchange ->
                shown.await()
                // A length of -1 sends no body, which covers the empty case; otherwise the HTML
                // page goes out with its length.
                exchange.sendResponseHeaders(502, if (body.isEmpty()) -1 else body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            proxy.start()
            FCApiManager.baseUrl = "http://localhost:${proxy.address.port}/"
            start()
            shown.countDown()
            waitUntil { "Failure" in shownTexts() }
            assertFalse(activity.isLoading)
            proxy.stop(0)
            // Waiting for the failure text to disappear keeps the second round from matching the
            // first round's message.
            waitUntil { "Failure" !in shownTexts() }
        }
    }

    @Test
    fun installDownloadsTheApkAndHandsItToTheInstaller() {
        startWithApps(BackendStub.PAGE_SIZE)
        installButton(0).performClick()
        layOut()
        assertEquals("Downloading...", installButton(0).text)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.progress_download)!!.visibility)
        // While one download runs, the clicked row shows its progress and the other rows' Install
        // buttons are disabled.
        assertFalse(installButton(1).isEnabled)

        val intent = startedIntent(activity)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The file Chess Master.apk appears with its space escaped in the content URI that the
        // installer receives.
        assertEquals("content://com.welvenia.app.fileprovider/downloads/Chess%20Master.apk", intent.data.toString())
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        layOut()
        assertEquals("Install", installButton(0).text)
        assertTrue(installButton(1).isEnabled)
    }

    @Test
    fun downloadErrorsAreShownAndBadFilesDeleted() {
        startWithApps(BackendStub.PAGE_SIZE)
        activity.downloadAndInstallApk("${backend.baseUrl}apk/unknown.apk", "Unknown", 1)
        // A 404 is reported with its status. A PNG saved as .apk then fails the header check and
        // is deleted.
        waitUntil { "Download failed: HTTP 404" in shownTexts() }

        activity.downloadAndInstallApk("${backend.baseUrl}logo/1.png", "Logo", 1)
        waitUntil { "Downloaded file is not a valid APK" in shownTexts() }
        assertFalse(File(activity.getExternalFilesDir("Download"), "Logo.apk").exists())
    }

    @Test
    fun sslFailureFallsBackToPlainHttp() {
        startWithApps(BackendStub.PAGE_SIZE)
        // Only the scheme changes, so the https attempt fails against the plain-HTTP backend and
        // the same path is fetched over http.
        val https = backend.baseUrl.replace("http:", "https:")
        activity.downloadAndInstallApk("${https}apk/weather-now.apk", "Weather Now", 2)
        assertEquals("content://com.welvenia.app.fileprovider/downloads/Weather%20Now.apk", startedIntent(activity).data.toString())
    }
}
