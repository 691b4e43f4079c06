/*
 * Sends the licence login form and turns the reply into a single callback call. FCUtils turns the
 * request into a field map, which goes out on a client without licence headers. Retrofit's enqueue
 * then delivers the outcome. A success, an error reply and a network failure each end in one call
 * of one of the callback's methods.
 */
package com.welvenia.app.ui.login

import android.content.Context

import com.welvenia.app.api.FCApiManager
import com.welvenia.app.api.FCResponseCallBack
import com.welvenia.app.api.model.FCErrorResponse
import com.welvenia.app.api.model.login.FCLoginRequest
import com.welvenia.app.api.model.login.FCLoginResponse
import com.welvenia.app.ui.home.FCHomeRepository
import com.welvenia.app.utils.FCUtils

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FCLoginRepository {

    /**
     * Only a 2xx reply whose code is 200 activates; every other reply fails with its message.
     */
    fun login(
        context: Context,
        request: FCLoginRequest,
        callback: FCResponseCallBack
    ) {
        val dataRequestMap = with(FCUtils) { request.toFieldMap() }

        FCApiManager(context).getApiService(false).login(dataRequestMap)
            .enqueue(object : Callback<FCLoginResponse> {
                override fun onResponse(
                    call: Call<FCLoginResponse>,
                    response: Response<FCLoginResponse>
                ) {
                    val body = response.body()
                    if (response.isSuccessful && body?.code == 200) {
                        callback.onActionSuccess(body)
                        return
                    }
                    // An error body that is not JSON leaves the message null.
                    val message = body?.message ?: runCatching {
                        Gson().fromJson(response.errorBody()?.string(), FCErrorResponse::class.java)?.message
                    }.getOrNull()
                    callback.onActionFailure(message ?: "Login failed: HTTP ${response.code()}")
                }

                override fun onFailure(call: Call<FCLoginResponse>, t: Throwable) {
                    callback.onActionFailure(FCHomeRepository.networkErrorMessage(t))
                }
            })
    }
}
