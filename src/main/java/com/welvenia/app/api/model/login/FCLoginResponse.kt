/*
 * Login reply read with Gson from the keys code, data and message; a key missing from the reply
 * leaves its field null.
 */
package com.welvenia.app.api.model.login

import com.google.gson.annotations.SerializedName

data class FCLoginResponse(

    @SerializedName("code" ) val code    : Int?             = null,
    @SerializedName("data" ) val data    : String?          = null,
    @SerializedName("message" ) val message : String?          = null

)
