/*
 * Checks that the login screen, started with no active network, shows a dialog that a retry click
 * cannot close while still offline. It then checks that the dialog closes once network info is
 * restored and a connectivity broadcast is sent.
 */
package com.welvenia.app

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Button
import com.welvenia.app.ui.login.FCLoginActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ZKNetworkChangeListenerTest {

    @Test
    fun offlineBlocksTheScreenUntilTheNetworkComesBack() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Read before the next line clears it, so it keeps the default network info that is used
        // later to go back online.
        val online = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)

        Robolectric.buildActivity(FCLoginActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<Button>(R.id.btnRetry)!!.performClick()
        assertTrue(dialog.isShowing)

        connectivity.setActiveNetworkInfo(online)
        // Changing the shadow alone notifies nothing. The broadcast is what lets a connectivity
        // receiver see the restored network.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
    }
}
