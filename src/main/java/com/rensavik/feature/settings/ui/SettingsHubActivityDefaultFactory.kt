/*
 * Defers reading the activity's default ViewModel factory until invoked, so each call returns the
 * factory the activity holds at that moment.
 */
package com.rensavik.feature.settings.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class SettingsHubActivityDefaultFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
