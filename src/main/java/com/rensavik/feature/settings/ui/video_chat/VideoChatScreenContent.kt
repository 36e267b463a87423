/*
 * Renders a paged list of blocked members and, when the view model's state holds an Unblock
 * dialog, a confirmation dialog for that member. Hilt supplies the view model, and its state is
 * collected as Compose state, so a dialog change recomposes this screen. A member click goes to
 * onMemberClick, confirming calls delete, and both cancel and dismiss call dialogCancelled.
 */
package com.rensavik.feature.settings.ui.video_chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems

import com.rensavik.commons.ui.ConfirmationDialog
import com.rensavik.commons.ui.guys.GuysList
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.feature.settings.R
import com.rensavik.feature.settings.domain.VideoChatSettings

@Composable
fun VideoChatScreenContent() {
    val palette = LocalPalette.current
    val viewModel: VideoChatViewModel = hiltViewModel()
    val dialog = viewModel.uiState.collectAsState().value.dialog
    // Any other dialog value, including null, shows no dialog.
    if (dialog is VideoChatSettings.Unblock) {
        val member = dialog.member
        ConfirmationDialog(
            title = stringResource(id = R.string.settings_video_chat_unblock_dialog_title),
            text = stringResource(id = R.string.settings_video_chat_unblock_dialog_message, member.name),
            confirmText = stringResource(id = R.string.blocked_members_delete),
            cancelText = stringResource(id = R.string.cancel),
            onConfirm = { viewModel.delete(member) },
            onCancel = viewModel::dialogCancelled,
            onDismiss = viewModel::dialogCancelled,
        )
    }
    // The list is drawn whether or not the dialog is open.
    GuysList(
        modifier = Modifier
            .background(palette.background01)
            .fillMaxSize(),
        guys = viewModel.blockedUsersPageSource.pager.collectAsLazyPagingItems(),
        onClick = { member ->
            viewModel.onMemberClick(member)
        },
    )
}
