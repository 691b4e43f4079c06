/*
 * Checks FCValidateActivity's routing. With cleared preferences it opens FCLoginActivity, with a
 * stored device_id it opens FCHomeActivity, and either way it finishes itself. route builds the
 * activity and returns the intent it started.
 */
package com.welvenia.app

import android.content.Intent
import com.welvenia.app.ui.FCValidateActivity
import com.welvenia.app.ui.home.FCHomeActivity
import com.welvenia.app.ui.login.FCLoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FCValidateActivityTest {

    @Before
    fun setUp() = clearPreferences()

    @Test
    fun freshInstallOpensLogin() {
        assertEquals(FCLoginActivity::class.java.name, route().component?.className)
    }

    @Test
    fun storedDeviceIdOpensHome() {
        // Only device_id is stored; no licence code is needed for the route to home.
        runBlocking { FCApplication.prefHelper.setString("device_id", "test-device") }
        assertEquals(FCHomeActivity::class.java.name, route().component?.className)
    }

    private fun route(): Intent {
        val activity = Robolectric.buildActivity(FCValidateActivity::class.java).setup().get()
        val next = startedIntent(activity)
        assertTrue(activity.isFinishing)
        return next
    }
}
