/*
 * Backs the blocked-members screen: a pager loads blocked members from SettingsBridge, and
 * _uiState records which unblock confirmation is open. Taps reach onAction, which stores an
 * Unblock or UnblockAll request to open a dialog. Confirming clears it, calls the bridge in
 * viewModelScope and invalidates the pager. Failures from those calls and from paging all go to
 * one handler, which reports them on the shared SettingsHubState.
 */
package com.rensavik.feature.settings.ui.block_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.commons.core.paging.HornetPager
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.settings.data.block_list.BlockListException
import com.rensavik.feature.settings.domain.BlockListSettings
import com.rensavik.feature.settings.domain.SettingsBridge
import com.rensavik.feature.settings.ui.SettingsHubState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import retrofit2.HttpException

@HiltViewModel
class BlockListViewModel @Inject constructor(
    val settingsBridge: SettingsBridge,
    val settingsHubState: SettingsHubState,
) : ViewModel(), HornetMenu.Listener {

    val _uiState = MutableStateFlow(BlockListState())

    /**
     * Only two types are matched: a BlockListException also closes any open dialog, while an
     * HttpException is reported as the generic BlockListException.Error.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        when(throwable) {
            is BlockListException -> {
                _uiState.value = BlockListState()
                settingsHubState.error.value = throwable
            }
            is HttpException -> {
                settingsHubState.error.value = BlockListException.Error
            }
        }
    }

    init {
        // The combined scope is built but never kept
        viewModelScope + SupervisorJob() + exceptionHandler
    }

    /**
     * Twenty members per page, and page load failures reach the same handler.
     */
    val blockedUsersPageSource = HornetPager<Int, MicroMemberSearchResult>(perPage = 20, exceptionHandler = exceptionHandler) { page, pageSize ->
        settingsBridge.getBlockedMembers(page, pageSize).also {
            // Runs after every page fetch, so the hub's UnblockAll action carries the latest
            // count; if the bridge reports 4, the hub gets UnblockAll(4).
            settingsHubState.setAction(BlockListSettings.UnblockAll(settingsBridge.getBlockedMemberCount()))
        }
    }

    fun dialogCancelled() {
        _uiState.value = BlockListState()
    }

    /**
     * Unblock and UnblockAll open their own dialog. Both confirm cases close it, unblock through
     * the bridge and reload the list.
     */
    override fun onAction(id: Any) {
        when(id) {
            is BlockListSettings.Unblock -> {
                // Storing the request is what makes BlockedListScreen show this member's dialog.
                _uiState.value = BlockListState(id)
            }
            is BlockListSettings.ConfirmUnblock -> {
                _uiState.value = BlockListState()
                // The dialog is already closed, so a failure leaves it closed, and invalidate runs
                // only if unblock returns without throwing.
                viewModelScope.launch(exceptionHandler) {
                    settingsBridge.unblock(id.member.id)
                    blockedUsersPageSource.invalidate()
                }
            }
            // Matched by equality, not by type.
            BlockListSettings.ConfirmUnblockAll -> {
                _uiState.value = BlockListState()
                viewModelScope.launch(exceptionHandler) {
                    settingsBridge.unblockAll()
                    blockedUsersPageSource.invalidate()
                }
            }
            is BlockListSettings.UnblockAll -> {
                _uiState.value = BlockListState(id)
            }
        }
    }

    override fun onValueChanged(id: Any, value: String) {
    }

    override fun onToggle(id: Any, isChecked: Boolean) {
    }
}
