/*
 * Thin ViewModel over FCLoginRepository. storePrefs saves the two keys that FCApiManager's
 * licensed client reads back and sends as headers on each request.
 */
package com.welvenia.app.ui.login

import android.content.Context

import androidx.lifecycle.ViewModel

import com.welvenia.app.FCApplication
import com.welvenia.app.api.FCResponseCallBack
import com.welvenia.app.api.model.login.FCLoginRequest

class FCLoginViewModel : ViewModel() {
    private val repository = FCLoginRepository

    fun login(
        context: Context,
        request: FCLoginRequest,
        callback: FCResponseCallBack
    ) = repository.login(context, request, callback)

    /**
     * A stored device_id is what FCValidateActivity reads as an activated device.
     */
    suspend fun storePrefs(licenseCode: String, deviceId: String) {
        FCApplication.prefHelper.setString("license_code", licenseCode)
        FCApplication.prefHelper.setString("device_id", deviceId)
    }
}
