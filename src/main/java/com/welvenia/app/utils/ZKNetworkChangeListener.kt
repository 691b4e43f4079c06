/*
 * Shows a blocking "no internet" dialog while the device is offline and removes it once a
 * connectivity broadcast reports a connection again. A listener is created through one of the
 * register functions and attached to an activity's or fragment's lifecycle; its onCreate registers
 * it as a receiver for connectivity changes and checks the current state right away. Each
 * broadcast then shows or dismisses the single dialog it holds. onDestroy unregisters the receiver
 * and closes any open dialog.
 */
package com.welvenia.app.utils

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welvenia.app.databinding.FcLayoutCheckInternetBinding

class ZKNetworkChangeListener private constructor() : BroadcastReceiver(), DefaultLifecycleObserver {

    /**
     * Set only by register; the methods that use it do nothing while it is null.
     */
    private var context: Context? = null
    private var dialog: AlertDialog? = null
    /**
     * Guards against registering or unregistering the receiver twice.
     */
    private var isRegistered = false

    companion object {
        fun register(activity: FragmentActivity): ZKNetworkChangeListener {
            return ZKNetworkChangeListener().apply {
                context = activity
                // Adding the observer to a lifecycle that is already created still delivers
                // onCreate, so the receiver is registered in that case as well.
                activity.lifecycle.addObserver(this)
            }
        }

        fun register(fragment: Fragment): ZKNetworkChangeListener {
            return ZKNetworkChangeListener().apply {
                // requireContext throws if the fragment is not yet attached, so this must be
                // called after attachment.
                context = fragment.requireContext()
                fragment.lifecycle.addObserver(this)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        registerReceiver()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        unregisterReceiver()
        dismissDialog()
    }

    private fun registerReceiver() {
        if (context != null && !isRegistered) {
            val filter = IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
            context?.registerReceiver(this, filter)
            isRegistered = true

            // Check initial connection state
            checkInitialConnection()
        }
    }

    private fun unregisterReceiver() {
        if (context != null && isRegistered) {
            try {
                context?.unregisterReceiver(this)
                isRegistered = false
            } catch (e: Exception) {
                // Ignore if already unregistered
            }
        }
    }

    private fun checkInitialConnection() {
        context?.let {
            if (!FCUtils.isInternetConnected(it)) {
                showNoInternetDialog()
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (!FCUtils.isInternetConnected(context)) {
            showNoInternetDialog()
        } else {
            dismissDialog()
        }
    }

    private fun showNoInternetDialog() {
        context?.let { ctx ->
            dismissDialog()

            val binding = FcLayoutCheckInternetBinding.inflate(LayoutInflater.from(ctx))
            val builder = AlertDialog.Builder(ctx)
            builder.setView(binding.root)
            val dialog = builder.create()
            // Back and outside touches cannot close it. Only a connected broadcast, a successful
            // retry or onDestroy can.
            dialog.setCancelable(false)

            dialog.window?.apply {
                setGravity(Gravity.CENTER)
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                setDimAmount(0.8f)
            }

            dialog.show()
            this@ZKNetworkChangeListener.dialog = dialog

            binding.btnRetry.setOnClickListener {
                // If there is still no connection, tapping retry leaves the dialog open.
                if (FCUtils.isInternetConnected(ctx)) {
                    dismissDialog()
                }
            }
        }
    }

    private fun dismissDialog() {
        dialog?.apply { if (isShowing) dismiss() }
        dialog = null
    }
}
