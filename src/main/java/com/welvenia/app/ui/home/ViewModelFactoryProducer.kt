/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked, wherever a
 * factory-producer function is expected.
 */
package com.welvenia.app.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
