package com.welvenia.app.api.model.apps

/**
 * page counts from 0, the first page.
 */
data class FCAppsRequest(
    val page: Int = 0
)
