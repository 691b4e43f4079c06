/*
 * Returns the activity's own ViewModelStore when invoked, so view models kept there live with that
 * activity.
 */
package com.welvenia.app.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
