/*
 * Wraps the SettingsHubActivity.onBack call as a no-argument function, so an instance can be
 * passed directly as an onClick handler.
 */
package com.rensavik.feature.settings.ui

import androidx.navigation.NavHostController

internal class SettingsHubOnBack(
    private val hubState: SettingsHubState,
    private val activity: SettingsHubActivity,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        SettingsHubActivity.onBack(hubState, activity, navController)
    }
}
