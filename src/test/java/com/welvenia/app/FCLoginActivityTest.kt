/*
 * Robolectric tests of the login screen with BackendStub behind it. An empty code is refused
 * before any request. A typed code is sent along with the device's details. D-pad navigation
 * reaches the login button. A 2xx reply whose code is not 200 does not activate. setUp clears
 * preferences, points FCApiManager at the backend and starts FCLoginActivity.
 */
package com.welvenia.app

import android.os.Build
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import com.sun.net.httpserver.HttpServer
import com.welvenia.app.api.FCApiManager
import com.welvenia.app.api.FCResponseCallBack
import com.welvenia.app.api.model.login.FCLoginRequest
import com.welvenia.app.ui.login.FCLoginViewModel
import com.welvenia.app.ui.login.FCLoginActivity
import com.welvenia.stub.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class FCLoginActivityTest {
    private val backend = BackendStub()
    private lateinit var activity: FCLoginActivity
    private val code get() = activity.findViewById<EditText>(R.id.et_code)!!
    private val login get() = activity.findViewById<Button>(R.id.btn_login)!!

    @Before
    fun setUp() {
        clearPreferences()
        FCApiManager.baseUrl = backend.baseUrl
        activity = Robolectric.buildActivity(FCLoginActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun emptyCodeIsAskedForAndNothingIsSent() {
        login.performClick()
        waitUntil { "Please enter your license code" in shownTexts() }
        // Nothing reached the backend, so the empty code is caught on the device.
        assertTrue(backend.received.isEmpty())
    }

    @Test
    fun typedCodeIsSentWithTheDeviceAndRefused() {
        code.setText("ABC-123")
        login.performClick()
        // Checked straight after the click, before the reply has been handled.
        assertTrue(activity.getString(R.string.loading) in shownTexts())

        waitUntil { "License code \"ABC-123\" was refused" in shownTexts() }
        assertFalse(activity.getString(R.string.loading) in shownTexts())
        assertFalse(activity.isFinishing)
        val fields = backend.received.single().fields
        assertEquals("login", backend.received.single().path)
        assertEquals("ABC-123", fields["license_code"])
        // device_id only has to be non-empty; model, manufacturer and brand come from Build, and
        // version is "1.0" in this build.
        assertTrue(fields["device_id"]!!.isNotEmpty())
        assertEquals(Build.MODEL, fields["model"])
        assertEquals(Build.MANUFACTURER, fields["manufacturer"])
        assertEquals(Build.BRAND, fields["brand"])
        assertEquals("1.0", fields["version"])
    }

    @Test
    fun dpadDownFocusesLoginAndEnterClicksIt() {
        assertTrue(code.hasFocus())
        // DPAD_DOWN on the code field moves focus to the button. ENTER down and up on the activity
        // then clicks it, and the empty field makes it ask for a code.
        code.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        assertTrue(login.hasFocus())

        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitUntil { "Please enter your license code" in shownTexts() }
    }

    @Test
    fun aSuccessfulReplyWithoutCode200IsNoActivation() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // An HTTP 200 carrying code 401 reaches the code check in FCLoginRepository, which passes
        // the body's message on as the failure.
        server.createContext("/login") { exchange ->
            val body = """{"code": 401, "message": "Code expired"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        FCApiManager.baseUrl = "http://localhost:${server.address.port}/"
        var result: String? = null
        // The ViewModel is called directly, with a callback that records which of its methods ran.
        FCLoginViewModel().login(activity, FCLoginRequest(license_code = "ABC-123"), object : FCResponseCallBack {
            override fun onActionSuccess(response: Any) { result = "activated" }
            override fun onActionFailure(error: String) { result = error }
        })
        waitUntil { result != null }
        server.stop(0)
        assertEquals("Code expired", result)
    }
}
