/*
 * Drives the account settings screen by turning menu callbacks into a pending update in the state
 * flow. onSave then validates that update and ignores it, asks for the current password, or saves
 * it through the bridge. The settings hub state holds the shared saving flag and error. Saves run
 * in a scope whose handler resets the screen on account failures.
 */
package com.rensavik.feature.settings.ui.account

import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.settings.domain.AccountSettings
import com.rensavik.feature.settings.domain.SettingsBridge
import com.rensavik.feature.settings.domain.model.account.AccountSettingsUpdate
import com.rensavik.feature.settings.ui.SettingsHubState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@HiltViewModel
class AccountViewModel @Inject constructor(
    val settingsBridge: SettingsBridge,
    val settingsHubState: SettingsHubState
) : ViewModel(), HornetMenu.Listener {

    /**
     * Filled synchronously from the stored settings when the view model is created, so the screen
     * has values before any callback.
     */
    private val _uiState = MutableStateFlow(settingsBridge.getAccountSettings().toState())

    val uiState = _uiState.asStateFlow()
    /**
     * Uncaught failures from launches here go to the account handler, and the supervisor job stops
     * one failed launch from cancelling the others.
     */
    private val supervisorScope = viewModelScope +
        SupervisorJob() + AccountViewModelExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Ids that match no branch are ignored. Log out and delete each take two steps: the first id
     * opens a confirmation prompt and the confirm id acts.
     */
    override fun onAction(id: Any) {
        when (id) {
            AccountSettings.LogOut -> _uiState.value =
                _uiState.value.copy(dialog = AccountSettings.LogOut)

            AccountSettings.ConfirmLogOut -> {
                supervisorScope.launch {
                    settingsBridge.logOut()
                }
                // Runs right after launching, so the prompt closes without waiting for the log out
                // to finish.
                _uiState.value = _uiState.value.copy(dialog = null)
            }

            AccountSettings.DeleteAccount -> _uiState.value =
                _uiState.value.copy(dialog = AccountSettings.DeleteAccount)

            AccountSettings.ConfirmDeleteAccount -> {
                // Deletion replaces any pending edit, and onSave may first ask for the current
                // password.
                _uiState.value = _uiState.value.copy(
                    accountUpdate = AccountSettingsUpdate.Deletion(),
                    dialog = null
                )
                onSave()
            }
        }
    }

    /**
     * Each change replaces the pending update with one for that field alone and saves at once. For
     * example, typing an email after an unsaved username change leaves only the email update
     * pending, while the shown username keeps the typed value.
     */
    override fun onValueChanged(id: Any, value: String) {
        val state = _uiState.value
        _uiState.value = when (id) {
            AccountSettings.Username -> {
                state.copy(
                    username = value,
                    accountUpdate = AccountSettingsUpdate.Username(value)
                )
            }

            AccountSettings.Email -> {
                state.copy(
                    email = value,
                    accountUpdate = AccountSettingsUpdate.Email(value)
                )
            }

            AccountSettings.Password -> {
                state.copy(
                    accountUpdate = AccountSettingsUpdate.Password(value)
                )
            }

            else -> state
        }

        // An unknown id leaves the state unchanged but still retries the current pending update.
        onSave()
    }

    override fun onToggle(id: Any, active: Boolean) = Unit

    /**
     * The current password the prompt asked for: it is attached to the pending update that
     * needs it, the prompt closes, and the update is saved.
     */
    fun passwordProvided(password: String) {
        // For any other kind of update the password is dropped, but the prompt still closes and
        // the save is retried.
        val update = _uiState.value.accountUpdate
        if (update is com.rensavik.feature.settings.domain.model.account.AccountSettingsPasswordRequiredUpdate) {
            update.providePassword(password)
        }
        _uiState.value = _uiState.value.copy(dialog = null)
        onSave()
    }

    fun onSave() {
        // No pending update counts as invalid, so nothing is saved until an edit or deletion
        // exists. Invalid input stays unsaved.
        when (_uiState.value.accountUpdate?.validate() ?: AccountSettingsUpdate.Invalid) {
            AccountSettingsUpdate.Invalid, AccountSettingsUpdate.InvalidFormat -> Unit
            AccountSettingsUpdate.PasswordRequired -> {
                // Briefly show the saving state, then ask for the current password
                supervisorScope.launch {
                    settingsHubState.setIsSaving(true)
                    delay(750L)
                    settingsHubState.setIsSaving(false)
                    _uiState.value = _uiState.value.copy(dialog = AccountSettings.Password)
                }
            }

            AccountSettingsUpdate.Valid -> {
                // The saving flag shows at once. The update is captured here, so edits made during
                // the delay don't change what is saved.
                _uiState.value.accountUpdate?.let { accountUpdate ->
                    settingsHubState.setIsSaving(true)
                    supervisorScope.launch {
                        delay(1500L)
                        // A deletion passes the password the prompt attached and does not reload
                        // the state.
                        if (accountUpdate is AccountSettingsUpdate.Deletion) {
                            settingsBridge.deleteAccount(accountUpdate.currentPassword)
                        } else {
                            // The saved result rebuilds the whole state, which also clears the
                            // pending update and any dialog.
                            // A failed save throws here and reaches the account handler.
                            settingsBridge.saveAccountSettings(accountUpdate).getOrThrow()
                            _uiState.value = settingsBridge.getAccountSettings().toState()
                        }
                        // Skipped if a step above throws. For an AccountException, resetState
                        // clears the flag instead.
                        settingsHubState.setIsSaving(false)
                    }
                }
            }
        }
    }

    /**
     * Reloads the stored settings, which drops every pending edit and prompt. Also clears the
     * hub's action, saving flag and error.
     */
    fun resetState() {
        val state = settingsBridge.getAccountSettings().toState()
        _uiState.value = state
        settingsHubState.setAction(null)
        settingsHubState.setIsSaving(false)
        settingsHubState.error.value = null
    }

    /** Closes the open prompt, keeping any unsaved edits. */
    fun dialogCancelled() {
        _uiState.value = _uiState.value.copy(dialog = null)
    }
}
