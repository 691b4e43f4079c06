/*
 * Shows the same alternative-method snackbar as downloadFallbackStart, and does nothing else.
 */
package com.welvenia.app.ui.home

import com.welvenia.app.FCApplication

suspend fun downloadFallbackStartAgain() {
    FCApplication.showSuccessSnackBar("Trying alternative download method...")
}
