/*
 * Registers the settings hub's ten type-safe routes on a NavGraphBuilder, each with content built
 * by SettingsHubDestinations. The class is itself a NavGraphBuilder function, so an instance can
 * be passed wherever a graph-building lambda is expected. Every destination gets the same
 * backStackCount state. Only Default, Privacy, VideoChat and Support also receive the activity,
 * and Default, Privacy and VideoChat also receive the controller. Privacy and VideoChat are the
 * only ones given the hub state.
 */
package com.rensavik.feature.settings.ui

import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

internal class SettingsHubNavGraph(
    private val controller: NavHostController,
    private val activity: SettingsHubActivity,
    private val backStackCount: MutableIntState,
    private val hubState: SettingsHubState
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Each content lambda is built once here, when the graph is built, not on every
        // navigation, so a destination keeps the references captured at this point.
        builder.composable<SettingsRoute.Default>(content = SettingsHubDestinations.defaultContent(controller, activity, backStackCount))
        builder.composable<SettingsRoute.Account>(content = SettingsHubDestinations.accountContent(backStackCount))
        builder.composable<SettingsRoute.Privacy>(content = SettingsHubDestinations.privacyContent(activity, controller, hubState, backStackCount))
        builder.composable<SettingsRoute.BlockedList>(content = SettingsHubDestinations.blockedListContent(backStackCount))
        builder.composable<SettingsRoute.VideoChat>(content = SettingsHubDestinations.videoChatContent(activity, controller, hubState, backStackCount))
        builder.composable<SettingsRoute.VideoChatBlockList>(content = SettingsHubDestinations.videoChatBlockListContent(backStackCount))
        builder.composable<SettingsRoute.PrivatePhotoAccess>(content = SettingsHubDestinations.privatePhotoAccessContent(backStackCount))
        builder.composable<SettingsRoute.Notifications>(content = SettingsHubDestinations.notificationsContent(backStackCount))
        builder.composable<SettingsRoute.Sounds>(content = SettingsHubDestinations.soundsContent(backStackCount))
        builder.composable<SettingsRoute.Support>(content = SettingsHubDestinations.supportContent(activity, backStackCount))
    }
}
