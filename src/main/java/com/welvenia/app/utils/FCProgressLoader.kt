/*
 * Holds at most one dialog reference. Show builds and shows a dialog that cannot be cancelled by
 * the user. Cancel dismisses it and clears the reference, so cancelling twice, or before showing,
 * does nothing.
 */
package com.welvenia.app.utils

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.welvenia.app.databinding.FcProgressLoaderBinding

/**
 * A blocking spinner dialog with a line of text under it.
 */
class FCProgressLoader(private val context: Context) {
    private var dialog: AlertDialog? = null

    fun showIndeterminantLoader(text: String) {
        val binding = FcProgressLoaderBinding.inflate(LayoutInflater.from(context))
        binding.dialogLoaderText.text = text
        dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(false)
            .show()
    }

    fun cancelIndeterminantLoader() {
        dialog?.dismiss()
        dialog = null
    }
}
