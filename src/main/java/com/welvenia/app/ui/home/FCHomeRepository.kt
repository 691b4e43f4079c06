/*
 * Fetches the app list through the API service and reports the outcome to the caller's callback. A
 * server reply goes to onResponse, which passes on the parsed body or the error body's message. A
 * request with no reply goes to onFailure, where networkErrorMessage maps the exception to
 * user-facing wording. The call is enqueued, so getApps returns at once and the callback runs
 * later.
 */
package com.welvenia.app.ui.home

import android.content.ContentValues.TAG
import android.content.Context
import android.util.Log

import com.welvenia.app.api.FCApiManager
import com.welvenia.app.api.FCResponseCallBack
import com.welvenia.app.api.model.FCErrorResponse
import com.welvenia.app.api.model.apps.FCAppsRequest
import com.welvenia.app.api.model.apps.FCAppsResponse
import com.welvenia.app.utils.FCUtils

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FCHomeRepository {

    fun getApps(
        context: Context,
        request: FCAppsRequest,
        callback: FCResponseCallBack
    ) {
        val apiClient = FCApiManager(context)
        // The field map is built inside with(FCUtils) so that the toFieldMap extension resolves.
        val dataRequestMap = with(FCUtils) { request.toFieldMap() }

        apiClient.getApiService(true).getApps(dataRequestMap)
            .enqueue(object : Callback<FCAppsResponse> {
                override fun onResponse(
                    call: Call<FCAppsResponse>,
                    response: Response<FCAppsResponse>
                ) {
                    if (response.isSuccessful) {
                        // A successful response with a null body reports a failure.
                        response.body()?.let {
                            callback.onActionSuccess(it)
                        } ?: callback.onActionFailure("Failure")
                    } else {
                        // The error body is parsed as FCErrorResponse for its message; a body that
                        // is empty, not JSON or unreadable reports a plain failure.
                        if (response.errorBody() != null) {
                            try {
                                val gson = Gson()
                                // string() reads and consumes the whole error body, so it is read
                                // only once here.
                                val errorResponse = gson.fromJson(
                                    response.errorBody()!!.string(),
                                    FCErrorResponse::class.java
                                )
                                // If Gson returns null or the message is null, the text falls back
                                // to "Failure".
                                callback.onActionFailure(errorResponse?.message ?: "Failure")
                            } catch (e: IOException) {
                                // An unreadable body stream is logged and still reported to the
                                // callback.
                                Log.e(TAG, "Could not read error body")
                                callback.onActionFailure("Failure")
                            } catch (e: JsonParseException) {
                                callback.onActionFailure("Failure")
                            }
                        } else {
                            // Without an error body, every code reports a failure.
                            when (response.code()) {
                                404 -> {
                                    callback.onActionFailure("Failure")
                                }
                                else -> callback.onActionFailure("Failure")
                            }
                        }
                    }
                }

                // Retrofit calls this when no usable reply arrived, for example with no network, a
                // timeout or a body that could not be converted.
                override fun onFailure(call: Call<FCAppsResponse>, t: Throwable) {
                    callback.onActionFailure(networkErrorMessage(t))
                }
            })
    }

    /**
     * The user's wording of a request that got no reply; the login repository words it the same.
     */
    fun networkErrorMessage(t: Throwable): String {
        // The branch order matters, because the first three exceptions are all IOException
        // subclasses. A SocketTimeoutException therefore hits its own branch before the general
        // IOException one. Any non-I/O throwable gets its own message appended, and that message
        // may be null.
        return when (t) {
            is UnknownHostException -> "Please check your internet connection"
            is SocketTimeoutException -> "Connection timeout. Please check your internet connection"
            is ConnectException -> "Unable to connect. Please check your internet connection"
            is IOException -> "Network error. Please check your internet connection"
            else -> "Request failed: ${t.message}"
        }
    }
}
