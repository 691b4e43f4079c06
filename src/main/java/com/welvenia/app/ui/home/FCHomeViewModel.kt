/*
 * Holds the home screen's app list and forwards app-list requests to FCHomeRepository, which
 * answers through the caller's callback.
 */
package com.welvenia.app.ui.home

import android.content.Context

import androidx.lifecycle.ViewModel

import com.welvenia.app.api.FCResponseCallBack
import com.welvenia.app.api.model.apps.FCAppsRequest
import com.welvenia.app.api.model.apps.FCAppsResponse

import java.util.ArrayList

class FCHomeViewModel : ViewModel() {
    /**
     * Starts empty, and getApps never sets it.
     */
    var appsList: List<FCAppsResponse.FCData.FCAppsData> = ArrayList()
    private val repository = FCHomeRepository

    fun getApps(
        context: Context,
        request: FCAppsRequest,
        callback: FCResponseCallBack
    ) = repository.getApps(context, request, callback)

}
