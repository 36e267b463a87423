/*
 * Builds the destination body for one of six settings sections, chosen by slot, and writes that
 * section's route title into the shared title state before showing its screen.
 */
package com.rensavik.feature.settings.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavBackStackEntry

import com.rensavik.feature.settings.ui.account.AccountScreen
import com.rensavik.feature.settings.ui.block_list.BlockedListScreen
import com.rensavik.feature.settings.ui.private_gallery.PrivateGalleryScreen
import com.rensavik.feature.settings.ui.screens.NotificationsScreen
import com.rensavik.feature.settings.ui.screens.SoundsScreen
import com.rensavik.feature.settings.ui.video_chat.BlockedCallerScreen

/* Destinations that set the hub title and show their section screen (account … sounds). */
internal fun SettingsSectionDestination(
    currentScreen: MutableIntState,
    slot: Int,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    when (slot) {
        // These destinations register no BackHandler, unlike privacy and video chat, so back on
        // them does not go through the hub's onBack clearing.
        0 -> {
            currentScreen.intValue = SettingsRoute.Account.titleId
            AccountScreen()
        }

        1 -> {
            currentScreen.intValue = SettingsRoute.BlockedList.titleId
            BlockedListScreen()
        }

        2 -> {
            currentScreen.intValue = SettingsRoute.VideoChatBlockList.titleId
            BlockedCallerScreen()
        }

        3 -> {
            currentScreen.intValue = SettingsRoute.PrivatePhotoAccess.titleId
            PrivateGalleryScreen()
        }

        4 -> {
            currentScreen.intValue = SettingsRoute.Notifications.titleId
            NotificationsScreen()
        }

        else -> {
            // Reached by every slot outside 0 to 4, so 5, -1 or 9 all show the sounds screen.
            currentScreen.intValue = SettingsRoute.Sounds.titleId
            SoundsScreen()
        }
    }
}
