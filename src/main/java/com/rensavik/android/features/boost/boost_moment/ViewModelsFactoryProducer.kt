/*
 * Returns whatever default factory the wrapped activity exposes, reading the property again on
 * each invoke.
 */
package com.rensavik.android.features.boost.boost_moment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view model factory.
class ViewModelsFactoryProducer(
    val activity: ComponentActivity
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
