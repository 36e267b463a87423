/*
 * Hosts the video chat settings navigation inside the fragment's Compose screen. It starts on the
 * settings route and pads the host below the top safe-drawing inset. The graph itself comes from
 * VideoChatNavGraph, which receives all the layout values and shared states passed in here.
 */
package com.rensavik.android.fragments.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

class VideoChatNavHostContent(
    private val navigationController: NavHostController,
    private val fragment: VideoChatSettingsFragment,
    private val topPadding: Dp,
    private val videoBlockEnabled: Boolean,
    private val cornerRadius: Dp,
    private val horizontalPadding: Dp,
    private val uiState: MutableState<MutableState<SettingsViewModel.SettingsUiState>>,
    private val vibrateEnabled: MutableState<Boolean>,
    private val highPriorityEnabled: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        NavHost(
            navigationController,
            fragment.VIDEO_CHAT_SETTINGS,
            Modifier.padding(top = topPadding),
            builder = remember(fragment, videoBlockEnabled, navigationController) {
                // Remembered with fragment, videoBlockEnabled and navigationController as its only
                // keys, so a change to the paddings, the corner radius or the state holders alone
                // does not rebuild the graph.
                VideoChatNavGraph(
                    cornerRadius, horizontalPadding, uiState, vibrateEnabled, highPriorityEnabled,
                    navigationController, fragment, videoBlockEnabled
                )
            }
        )
    }
}
