package com.welvenia.app.api

import com.welvenia.app.api.model.apps.FCAppsResponse
import com.welvenia.app.api.model.login.FCLoginResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The backend's endpoints: form-encoded POSTs of the field maps that FCUtils.toFieldMap makes.
 */
interface FCApiService {
    /**
     * Both paths are relative to FCApiManager.baseUrl, so "apps" resolves to baseUrl followed by
     * apps.
     */
    @FormUrlEncoded
    @POST("apps")
    fun getApps(@FieldMap fields: Map<String, String>): Call<FCAppsResponse>

    @FormUrlEncoded
    @POST("login")
    fun login(@FieldMap fields: Map<String, String>): Call<FCLoginResponse>
}
