/*
 * Lazily supplies ViewModel creation extras, preferring the optional producer over the activity's
 * defaults.
 */
package com.rensavik.feature.settings.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class SettingsHubActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A present producer's result is always returned; only a null producer falls through to
        // the activity.
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
