/*
 * Registers the two destinations of the video chat settings navigation: the settings page, drawn
 * by a VideoChatRouteContent built once per graph build, and the blocked-user list, a lazily paged
 * column of unblock buttons. Route strings come from the fragment, and both destinations share its
 * view model.
 */
package com.rensavik.android.fragments.settings

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.paging.compose.collectAsLazyPagingItems

class VideoChatNavGraph(
    private val cornerRadius: Dp,
    private val horizontalPadding: Dp,
    private val uiState: MutableState<MutableState<SettingsViewModel.SettingsUiState>>,
    private val vibrateEnabled: MutableState<Boolean>,
    private val highPriorityEnabled: MutableState<Boolean>,
    private val navigationController: NavHostController,
    private val fragment: VideoChatSettingsFragment,
    private val videoBlockEnabled: Boolean
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Created once per graph build and reused by each composition of the settings destination,
        // so it keeps the state holders it was given here.
        val settingsContent = VideoChatRouteContent(

            cornerRadius,
            horizontalPadding,
            uiState,
            vibrateEnabled,
            highPriorityEnabled,


            navigationController,
            fragment,
            videoBlockEnabled

        )
        // This route is also the start destination passed to NavHost, so the settings page shows
        // first.
        navGraphBuilder.composable(
            route = fragment.VIDEO_CHAT_SETTINGS
        ) { navBackStackEntry ->
            settingsContent(this, navBackStackEntry)
        }
        navGraphBuilder.composable(
            route = fragment.VIDEO_CHAT_BLOCK_LIST
        ) {
            // Paged list of blocked users, each with a button that unblocks it
            val pagedContent = fragment.viewModel.videoBlockList.collectAsLazyPagingItems()
            // Tied to this destination's composition, so unblock coroutines still running when it
            // leaves composition are cancelled.
            val scope = rememberCoroutineScope()
            // One flag serves all rows, so while any unblock runs, every row's button is disabled.
            val loading = remember { mutableStateOf(false) }

            LazyColumn {
                // Each row reads its item here so that further pages load as the list scrolls.
                // The item is looked up again when its button is clicked.
                items(pagedContent.itemCount) { index ->
                    pagedContent[index]
                    // A new action is built on each recomposition of the row and captures the
                    // current index.
                    IconButton(
                        onClick = UnblockUserAction(scope, loading, fragment, pagedContent, index),
                        enabled = !loading.value
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = "Unblock"
                        )
                    }
                }
            }
        }
    }
}
