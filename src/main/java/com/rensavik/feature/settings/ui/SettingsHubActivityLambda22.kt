/*
 * Back-press callback for the settings hub: whatever index0 holds, it calls
 * SettingsHubActivity.onBack with the captured state, activity and controller.
 */
package com.rensavik.feature.settings.ui

import androidx.navigation.NavHostController

class SettingsHubActivityLambda22(
    val state: SettingsHubState,
    val activity: SettingsHubActivity,
    val controller: NavHostController,
    val index0: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (index0) {
            0 -> SettingsHubActivity.onBack(state, activity, controller)
            else -> SettingsHubActivity.onBack(state, activity, controller)
        }
    }
}
