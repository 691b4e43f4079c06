package com.welvenia.app.utils

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.welvenia.app.FCApplication

/**
 * Base of every screen: while the device is offline, each one shows the blocking no-internet
 * dialog.
 */
open class FCBaseActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZKNetworkChangeListener.register(this)
    }

    override fun onDestroy() {
        // This releases the snack bar bound to this activity so it does not outlive the screen.
        FCApplication.releaseSnackBar(this)
        super.onDestroy()
    }
}
