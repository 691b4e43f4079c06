package com.welvenia.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.View
import com.welvenia.app.utils.DNPreferenceHelper
import com.welvenia.app.utils.FCSnackBar
import com.obreto.lib.data.storage.StorageUtility

class FCApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // The storage library is initialised before instance and prefHelper are set, so anything
        // built from them can rely on it.
        StorageUtility.initLibrary(this)
        instance = this
        prefHelper = DNPreferenceHelper(this)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: FCApplication
        lateinit var prefHelper: DNPreferenceHelper

        /**
         * Reading this before onCreate has run throws, because instance is lateinit.
         */
        val context: Context
            get() = instance.applicationContext

        private var snackBar: FCSnackBar? = null
        private var snackBarContext: Context? = null
        private var rootView: View? = null

        /**
         * Until this is called, and once its screen is destroyed, the show and hide methods below
         * do nothing, since snackBar is null.
         */
        fun initializeSnackBar(context: Context, rootView: View) {
            this.snackBarContext = context
            this.rootView = rootView
            this.snackBar = FCSnackBar(context, rootView)
        }

        /**
         * A destroyed screen lets go of the snack bar it set up, so the static fields don't keep it.
         */
        fun releaseSnackBar(context: Context) {
            if (snackBarContext === context) {
                snackBar = null
                snackBarContext = null
                rootView = null
            }
        }

        fun showSuccessSnackBar(text: String) {
            snackBar?.show(text, R.color.primary, R.color.secondary)
        }

        fun showErrorSnackBar(text: String) {
            snackBar?.show(text, R.color.secondary, R.color.red)
        }

        fun hideSnackBar() {
            snackBar?.hide()
        }
    }
}
