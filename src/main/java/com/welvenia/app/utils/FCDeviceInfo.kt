package com.welvenia.app.utils

/**
 * What FCUtils.getDeviceInfo gathers about this device for licence activation.
 */
data class FCDeviceInfo(
    val deviceId: String,
    val model: String,
    val manufacturer: String,
    val brand: String,
    val osVersion: String,
    val appVersion: String?
)

/**
 * Gathering either yields the info or carries the exception, so callers can branch on the result
 * instead of catching.
 */
sealed class FCDeviceInfoResult {
    data class Success(val deviceInfo: FCDeviceInfo) : FCDeviceInfoResult()
    data class Error(val exception: Exception) : FCDeviceInfoResult()
}
