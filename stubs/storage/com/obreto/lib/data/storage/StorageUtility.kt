// Stand-in for the storage library com.obreto.lib.data.storage, which no registry serves here. It
// holds only the member that the app calls: initLibrary opens the library's own preferences, where
// it keeps what it stores.
package com.obreto.lib.data.storage

import android.content.Context
import android.content.SharedPreferences

object StorageUtility {
    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun initLibrary(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("obreto_storage", Context.MODE_PRIVATE)
    }
}
