/*
 * Shows a short text message in a small AlertDialog pinned to the bottom of the screen and
 * dismisses it after 1.5 seconds. Dialog creation and dismissal both run as posts to a main-looper
 * handler, so show() and hide() can be called from any thread while the dialog field is only
 * touched on the main thread. Because show() queues a hide before queuing its own work, any
 * earlier dialog is dismissed first.
 */
package com.welvenia.app.utils

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

class FCSnackBar(
    private val context: Context,
    private val rootView: View
) {
    private var dialog: AlertDialog? = null
    private val handler = Handler(Looper.getMainLooper())
    private val autoHide = Runnable { hide() }

    /**
     * textColor and backgroundColor are color resource ids, not color values, because both are
     * resolved through ContextCompat.getColor.
     */
    fun show(text: String, textColor: Int, backgroundColor: Int) {
        hide()

        // hide() has already queued its dismissal, and the main looper runs posts in order, so the
        // old dialog is gone before this block replaces the dialog field.
        handler.post {
            // Get screen dimensions
            val displayMetrics = context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val snackBarWidth = (screenWidth * 0.6).toInt() // 60% of screen width

            // Create the custom text view
            val textView = TextView(context).apply {
                this.text = text
                setTextColor(ContextCompat.getColor(context, textColor))
                setPadding(48, 32, 48, 32)
                textSize = 18f
                gravity = Gravity.CENTER
                maxWidth = snackBarWidth
            }

            // Create the AlertDialog
            dialog = AlertDialog.Builder(context)
                .setView(textView)
                .setCancelable(true)
                .create()

            // Setup dialog window
            dialog?.window?.apply {
                setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, backgroundColor)))
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

                // Set window attributes
                attributes = attributes?.apply {
                    y = 100  // Bottom margin in pixels
                    width = snackBarWidth
                }
            }

            // Show the dialog
            dialog?.show()

            // Auto dismiss after 1.5 seconds; an earlier message's pending dismissal is dropped
            handler.removeCallbacks(autoHide)
            handler.postDelayed(autoHide, 1500)
        }
    }

    fun hide() {
        handler.post {
            dialog?.dismiss()
            dialog = null
        }
    }
}
