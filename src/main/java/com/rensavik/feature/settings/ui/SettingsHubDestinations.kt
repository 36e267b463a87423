/*
 * Builds the composable content each settings route shows, typed as destination lambdas over a
 * NavBackStackEntry. The default and support routes are inline lambdas that write their route's
 * title id into the shared currentScreen state before drawing their screen. The six list sections
 * share SettingsSectionDestination, and privacy and video chat share
 * SettingsPrivacyVideoChatDestination. Routes in each pair or group are told apart only by the
 * index they pass.
 */
package com.rensavik.feature.settings.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rensavik.feature.settings.ui.screens.SupportScreen
import com.rensavik.feature.settings.ui.settings.SettingsScreen

/**
 * The content of each settings route. Each one first sets the hub's title to its route's title,
 * which the top bar shows.
 */
internal object SettingsHubDestinations {

    /**
     * The title write runs on every composition of this route, so coming back to it restores its
     * title in currentScreen.
     */
    fun defaultContent(
        controller: NavHostController,
        activity: SettingsHubActivity,
        currentScreen: MutableIntState,
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        currentScreen.intValue = SettingsRoute.Default.titleId
        SettingsScreen(controller, activity.appInfo)
    }

    /**
     * The account, blocked, video chat block, private photo, notifications and sounds routes
     * differ only in the index 0 to 5 they pass.
     */
    fun accountContent(currentScreen: MutableIntState) = SettingsSectionDestination(currentScreen, 0)

    fun blockedListContent(currentScreen: MutableIntState) = SettingsSectionDestination(currentScreen, 1)

    fun videoChatBlockListContent(currentScreen: MutableIntState) = SettingsSectionDestination(currentScreen, 2)

    fun privatePhotoAccessContent(currentScreen: MutableIntState) = SettingsSectionDestination(currentScreen, 3)

    fun notificationsContent(currentScreen: MutableIntState) = SettingsSectionDestination(currentScreen, 4)

    fun soundsContent(currentScreen: MutableIntState) = SettingsSectionDestination(currentScreen, 5)

    /**
     * Privacy passes index 0 and video chat index 1 to the same destination class, along with the
     * activity, controller and hub state.
     */
    fun privacyContent(
        activity: SettingsHubActivity,
        controller: NavHostController,
        hubState: SettingsHubState,
        currentScreen: MutableIntState,
    ) = SettingsPrivacyVideoChatDestination(activity, controller, hubState, currentScreen, 0)

    fun videoChatContent(
        activity: SettingsHubActivity,
        controller: NavHostController,
        hubState: SettingsHubState,
        currentScreen: MutableIntState,
    ) = SettingsPrivacyVideoChatDestination(activity, controller, hubState, currentScreen, 1)

    /**
     * Hands the activity's view model to SupportScreen after setting the Support title id.
     */
    fun supportContent(
        activity: SettingsHubActivity,
        currentScreen: MutableIntState,
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        currentScreen.intValue = SettingsRoute.Support.titleId
        SupportScreen(activity.viewModel)
    }
}
