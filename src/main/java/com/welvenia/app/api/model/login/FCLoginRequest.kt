/*
 * Login request body holding a license code and device details, each nullable and null by default.
 */
package com.welvenia.app.api.model.login

data class FCLoginRequest(
    val license_code: String? = null,
    val device_id: String? = null,
    val model: String? = null,
    val manufacturer: String? = null,
    val brand: String? = null,
    val version: String? = null
)
