/*
 * Builds the destination body for the privacy screen when slot is 0 and for the video chat screen
 * for any other slot. Each one records its route title in the shared title state and sends system
 * back through SettingsHubActivity.onBack, so a pending privacy save is forwarded before leaving.
 */
package com.rensavik.feature.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.rensavik.feature.settings.ui.privacy.PrivacyScreen
import com.rensavik.feature.settings.ui.video_chat.VideoChatScreen

/* Privacy and video chat destinations; back navigation goes through the hub's onBack handling. */
internal fun SettingsPrivacyVideoChatDestination(
    activity: SettingsHubActivity,
    navHostController: NavHostController,
    hubState: SettingsHubState,
    currentScreen: MutableIntState,
    slot: Int,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    when (slot) {
        0 -> {
            // Replaces the default back handling so that the hub's action, saving flag and error
            // are cleared first.
            BackHandler {
                SettingsHubActivity.onBack(hubState, activity, navHostController)
            }
            currentScreen.intValue = SettingsRoute.Privacy.titleId
            PrivacyScreen()
        }

        else -> {
            BackHandler {
                SettingsHubActivity.onBack(hubState, activity, navHostController)
            }
            currentScreen.intValue = SettingsRoute.VideoChat.titleId
            VideoChatScreen(navHostController)
        }
    }
}
