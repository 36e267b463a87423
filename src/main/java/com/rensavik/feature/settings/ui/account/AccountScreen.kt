/*
 * Renders the account settings screen as a column that first shows whichever dialog the view
 * model's uiState.dialog names, then a menu of username, email, password, log out and delete
 * account entries assembled with HornetMenu.Builder. The builder is handed the view model, and
 * every dialog callback also calls back into it through dialogCancelled, passwordProvided or
 * onAction. Data flows one way: uiState decides which dialog appears and the username and email
 * shown.
 */
package com.rensavik.feature.settings.ui.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.rensavik.commons.R as CommonsR
import com.rensavik.commons.ui.ConfirmationDialog
import com.rensavik.commons.ui.TextEntryDialog
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.ui.menu.build
import com.rensavik.feature.settings.R
import com.rensavik.feature.settings.domain.AccountSettings

@Composable
fun AccountScreen() {
	val accountViewModel = hiltViewModel<AccountViewModel>()
	// collectAsState recomposes the screen on each new uiState, so the dialog choice and the shown
	// values track the view model.
	val uiState by accountViewModel.uiState.collectAsState()

	Column(
		modifier = Modifier
			.fillMaxSize(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// A fresh builder is made on each recomposition; items are appended in call order and
		// nothing is drawn until build runs at the end.
		val menuBuilder = HornetMenu.Builder(accountViewModel)

		// At most one dialog shows at a time; any other value, including no dialog, leaves only
		// the menu.
		when (uiState.dialog) {
			AccountSettings.Password -> {
				val title = stringResource(R.string.password_required)
				// The field starts empty on every showing, and the entered text goes straight to
				// passwordProvided.
				TextEntryDialog(
					label = title,
					value = "",
					allowBlank = false,
					isPassword = true,
					onCancelled = { accountViewModel.dialogCancelled() },
					onConfirm = { password -> accountViewModel.passwordProvided(password) }
				)
			}
			AccountSettings.DeleteAccount -> {
				val message = stringResource(R.string.settings_account_delete_message)
				val cancel = stringResource(R.string.cancel)
				val confirm = stringResource(R.string.global_delete)
				val title = stringResource(R.string.settings_account_delete)
				// Cancel and dismiss both call dialogCancelled, so closing the dialog any other
				// way acts as a cancel; only confirm sends ConfirmDeleteAccount.
				ConfirmationDialog(
					title = title,
					text = message,
					cancelText = cancel,
					confirmText = confirm,
					onCancel = { accountViewModel.dialogCancelled() },
					onConfirm = { accountViewModel.onAction(AccountSettings.ConfirmDeleteAccount) },
					onDismiss = { accountViewModel.dialogCancelled() }
				)
			}
			AccountSettings.LogOut -> {
				val message = stringResource(R.string.profile_account_unlink_confirmation)
				val cancel = stringResource(R.string.cancel)
				val confirm = stringResource(R.string.settings_account_log_out)
				val title = stringResource(R.string.settings_account_log_out_confirm)
				ConfirmationDialog(
					title = title,
					text = message,
					cancelText = cancel,
					confirmText = confirm,
					onCancel = { accountViewModel.dialogCancelled() },
					onConfirm = { accountViewModel.onAction(AccountSettings.ConfirmLogOut) },
					onDismiss = { accountViewModel.dialogCancelled() }
				)
			}
			else -> Unit
		}

		// Each null category opens an untitled group, splitting the menu into separate sections.
		menuBuilder.addCategory(null)

		// An edited value reaches the view model through onValueChanged(Username, value).
		menuBuilder.addTextItem(
			AccountSettings.Username,
			stringResource(R.string.settings_account_title_username),
			uiState.username,
		)
		// The icon calls come after the item they decorate, so they must stay directly after its
		// addTextItem.
		menuBuilder.setIcon(R.drawable.ic_settings_username)
		menuBuilder.setActionIcon(R.drawable.ic_arrow_forward, R.color.flat_grey_03)

		menuBuilder.addCategory(null)

		menuBuilder.addTextItem(
			AccountSettings.Email,
			stringResource(R.string.settings_account_title_email),
			uiState.email,
		)
		menuBuilder.setIcon(R.drawable.ic_settings_mail)
		menuBuilder.setActionIcon(R.drawable.ic_arrow_forward, R.color.flat_grey_03)

		// The value shown is a fixed mask, so the stored password is never read here; a new one
		// typed in reaches the view model through onValueChanged(Password, value).
		menuBuilder.addTextItem(
			AccountSettings.Password,
			stringResource(R.string.settings_account_title_password),
			"● ● ● ● ● ●",
			isPassword = true,
		)
		menuBuilder.setIcon(R.drawable.ic_settings_password)
		menuBuilder.setActionIcon(R.drawable.ic_arrow_forward, R.color.flat_grey_03)

		menuBuilder.addCategory(null)

		// These button items use the same AccountSettings values that the when block above matches
		// for its confirmation dialogs.
		menuBuilder.addButtonItem(
			AccountSettings.LogOut,
			stringResource(R.string.settings_account_log_out)
		)

		menuBuilder.addCategory(null)

		menuBuilder.addButtonItem(
			AccountSettings.DeleteAccount,
			stringResource(R.string.settings_account_delete)
		)
		// Follows the delete item, so only that label is drawn in red.
		menuBuilder.setLabelColor(CommonsR.color.flat_red_02)

		menuBuilder.build(
			Modifier.background(Color.White).padding(10.dp),
			0.dp
		)
	}
}
