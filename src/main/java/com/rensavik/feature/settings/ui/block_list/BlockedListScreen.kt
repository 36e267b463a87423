/*
 * Shows the blocked-members list and, over it, whichever unblock confirmation the view model's
 * state names. Tapping a member sends Unblock, which fills the state so the next recomposition
 * shows that member's dialog. Confirming sends ConfirmUnblock or ConfirmUnblockAll, and cancel or
 * dismiss calls dialogCancelled. The UnblockAll dialog opens only when UnblockAll reaches onAction
 * from elsewhere, since this screen never sends it.
 */
package com.rensavik.feature.settings.ui.block_list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.rensavik.commons.ui.ConfirmationDialog
import com.rensavik.commons.ui.guys.GuysList
import com.rensavik.feature.settings.R
import com.rensavik.feature.settings.domain.BlockListSettings

@Composable
fun BlockedListScreen() {

    val viewModel: BlockListViewModel = hiltViewModel()
    val state by viewModel._uiState.collectAsState()

    // Copied into a local val so it can be smart cast to Unblock or UnblockAll inside the branches
    // and their lambdas.
    val dialog = state.dialog
    when(dialog) {
        is BlockListSettings.Unblock -> {
            // Confirming passes on the member already held in the dialog state, so the view model
            // can unblock by its id.
            ConfirmationDialog(
                title = stringResource(R.string.settings_video_chat_unblock_dialog_title),
                text = stringResource(
                    R.string.block_list_unblock_dialog_message,
                    dialog.member.name
                ),
                confirmText = stringResource(R.string.blocked_members_delete),
                cancelText = stringResource(R.string.cancel),
                onConfirm = {
                    viewModel.onAction(
                        BlockListSettings.ConfirmUnblock(
                            member = dialog.member
                        )
                    )
                },
                onCancel = { viewModel.dialogCancelled() },
                onDismiss = { viewModel.dialogCancelled() },
            )
        }
        is BlockListSettings.UnblockAll -> {
            ConfirmationDialog(
                title = stringResource(R.string.block_list_unblock_all_dialog_title),
                text = stringResource(R.string.block_list_unblock_all_dialog_message),
                confirmText = stringResource(R.string.blocked_members_delete),
                cancelText = stringResource(R.string.cancel),
                onConfirm = {
                    viewModel.onAction(
                        BlockListSettings.ConfirmUnblockAll
                    )
                },
                onCancel = { viewModel.dialogCancelled() },
                onDismiss = { viewModel.dialogCancelled() },
            )
        }
        else -> Unit
    }

    // Collects the paged members, so an invalidate in the view model reloads this list.
    GuysList(
        modifier = Modifier
            .fillMaxSize(),
        guys = viewModel.blockedUsersPageSource.pager.collectAsLazyPagingItems(),
    ) {
        // The tapped member is wrapped so the view model opens its confirmation dialog.
        viewModel.onAction(BlockListSettings.Unblock(it))
    }
}
