package com.welvenia.app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The body of an error reply.
 */
data class FCErrorResponse(

    @SerializedName("message" ) val message : String?          = null

)
