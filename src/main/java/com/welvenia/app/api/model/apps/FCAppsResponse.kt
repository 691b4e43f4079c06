/*
 * Gson model of the apps endpoint reply: an outer code and message around a data object that holds
 * one page of apps and its pagination.
 */
package com.welvenia.app.api.model.apps

import com.google.gson.annotations.SerializedName

/**
 * One page of the catalogue. Keys absent from the reply stay null.
 */
data class FCAppsResponse(

    @SerializedName("code" ) val code    : Int?             = null,
    @SerializedName("message" ) val message : String?          = null,
    @SerializedName("data" ) val data    : FCData?          = null

) {
    data class FCData(

        @SerializedName("data" ) val data       : List<FCAppsData>? = null,
        @SerializedName("pagination" ) val pagination : FCPagination?     = null

    ) {
        /**
         * One catalogue entry. FCHomeActivity.installApp downloads link and refuses a null or
         * empty one; a null name or id becomes "app" or 0 there.
         */
        data class FCAppsData(

            @SerializedName("id" ) val id          : Int?    = null,
            @SerializedName("name" ) val name        : String? = null,
            @SerializedName("description" ) val description : String? = null,
            @SerializedName("logo" ) val logo        : String? = null,
            @SerializedName("link" ) val link        : String? = null

        )

        /**
         * has_next tells whether another page follows; as a nullable field, an absent key reads as
         * null rather than false.
         */
        data class FCPagination(

            @SerializedName("has_next" ) val hasNext : Boolean? = null

        )
    }
}
