/*
 * Lazily hands out the activity's ViewModelStore, reading it only when this function is invoked.
 */
package com.rensavik.feature.settings.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class SettingsHubActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
