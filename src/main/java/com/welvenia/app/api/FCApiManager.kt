/*
 * Builds the Retrofit client for FCApiService against the shared, mutable baseUrl. Each
 * getApiService call makes a fresh OkHttpClient. With withLicense it also adds an interceptor that
 * reads license_code and device_id from FCApplication.prefHelper on every request.
 */
package com.welvenia.app.api

import android.content.Context
import com.welvenia.app.FCApplication
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FCApiManager(context: Context) {

    /**
     * With withLicense, every request carries the stored license_code and device_id as headers.
     */
    fun getApiService(withLicense: Boolean): FCApiService {
        val client = OkHttpClient.Builder()
        if (withLicense) {
            client.addInterceptor { chain ->
                val prefs = FCApplication.prefHelper
                // runBlocking lets the suspend preference reads run inside OkHttp's synchronous
                // interceptor on the calling network thread. The values are read anew for each
                // request, so a licence stored after the client was built is still sent.
                val (licenseCode, deviceId) = runBlocking {
                    prefs.getString("license_code") to prefs.getString("device_id")
                }
                chain.proceed(
                    chain.request().newBuilder()
                        .header("license_code", licenseCode)
                        .header("device_id", deviceId)
                        .build()
                )
            }
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FCApiService::class.java)
    }

    companion object {
        /** The backend's base URL; by default its stand-in on this machine's loopback. */
        var baseUrl = "http://localhost:8080/"
    }
}
