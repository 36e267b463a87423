/*
 * Shows a paged list of members from the view model's page source. Tapping a member sends a Revoke
 * action to the view model. While the state's dialog is Revoke or RevokeAll, a matching
 * confirmation dialog is drawn. Confirming calls onDialogConfirmed with that member or
 * onRevokeAll, and both dismiss and cancel call dialogCancelled.
 */
package com.rensavik.feature.settings.ui.private_gallery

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
import com.rensavik.feature.settings.domain.PrivateGallerySettings

@Composable
internal fun PrivateGalleryScreen() {
    val viewModel = hiltViewModel<PrivateGalleryViewModel>()
    val menuState by viewModel.uiState.collectAsState()
    // Binding the dialog lets each branch smart-cast it, so the Revoke branch can read
    // dialog.member. A null dialog or any other type draws nothing.
    when (val dialog = menuState.dialog) {
        is PrivateGallerySettings.Revoke -> {
            // The title and message reuse string resources named for unblocking, with the member's
            // name filled into the message.
            ConfirmationDialog(
                title = stringResource(R.string.settings_video_chat_unblock_dialog_title),
                text = stringResource(R.string.block_list_unblock_dialog_message, dialog.member.name),
                confirmText = stringResource(R.string.gallery_access_revoke),
                cancelText = stringResource(R.string.cancel),
                onConfirm = { viewModel.onDialogConfirmed(dialog.member) },
                onDismiss = viewModel::dialogCancelled,
                onCancel = viewModel::dialogCancelled,
            )
        }
        is PrivateGallerySettings.RevokeAll -> {
            ConfirmationDialog(
                title = stringResource(R.string.block_list_unblock_all_dialog_title),
                text = stringResource(R.string.block_list_unblock_all_dialog_message),
                confirmText = stringResource(R.string.gallery_access_revoke_all),
                cancelText = stringResource(R.string.cancel),
                onConfirm = { viewModel.onRevokeAll() },
                onDismiss = viewModel::dialogCancelled,
                onCancel = viewModel::dialogCancelled,
            )
        }
        else -> {}
    }
    // Drawn on every pass regardless of the dialog branch above, so the list stays composed while
    // a dialog is open.
    GuysList(
        modifier = Modifier.fillMaxSize(),
        guys = viewModel.permissionsPageSource.pager.collectAsLazyPagingItems(),
        // Tapping a member opens the revoke dialog for that member.
        onClick = { viewModel.onAction(PrivateGallerySettings.Revoke(it)) }
    )
}
