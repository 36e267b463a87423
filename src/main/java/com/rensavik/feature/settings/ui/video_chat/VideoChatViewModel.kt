package com.rensavik.feature.settings.ui.video_chat

import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.commons.core.paging.HornetPager
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.utils.launchWithDebounce
import com.rensavik.feature.settings.data.video_chat.VideoChatException
import com.rensavik.feature.settings.data.video_chat.VideoChatRepository
import com.rensavik.feature.settings.domain.SettingsBridge
import com.rensavik.feature.settings.domain.VideoChatSettings
import com.rensavik.feature.settings.ui.SettingsHubState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * View model for video chat settings
 */
@HiltViewModel
class VideoChatViewModel @Inject constructor(
    val settingsBridge: SettingsBridge,
    private val settingsHubState: SettingsHubState,
    private val videoChatRepository: VideoChatRepository,
) : ViewModel(), HornetMenu.Listener {

    private val _uiState = MutableStateFlow(settingsBridge.videoChatSettings)


    val uiState = _uiState.asStateFlow()

    /**
     * Every failure first restores state from the bridge; a failed block-all then also inverts the
     * restored blockAll flag.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        _uiState.value = settingsBridge.videoChatSettings
        if (throwable is VideoChatException) {
            when (throwable) {
                VideoChatException.BlockAllFailed -> {
                    _uiState.value = _uiState.value.copy(blockAll = !_uiState.value.blockAll)
                }

                VideoChatException.BalanceFailed -> {
                }
            }
        }
    }

    /**
     * With SupervisorJob, one failed launch does not cancel its siblings, such as the balance
     * collector, and uncaught errors go to exceptionHandler.
     */
    private val supervisorScope = viewModelScope + SupervisorJob() + exceptionHandler

    private val blockedUsersPageSource = HornetPager(
        pageSize = 20,
        exceptionHandler = exceptionHandler,
        load = { key, loadSize ->
            videoChatRepository.getVideoCallBlockMembers(key, loadSize).also {
                // Each page load republishes the UnblockAll action, counting the cached call
                // blocks.
                settingsHubState.setAction(
                    action = VideoChatSettings.UnblockAll(
                        blockedUsers = videoChatRepository.localDataSource.callBlocks.size,
                        onAction = ::unblockAll,
                    )
                )
            }
        },
    )

    init {
        // Merges each balance emission into the UI state, keeping the other fields.
        supervisorScope.launch {
            settingsBridge.callBalanceFlow.collect {
                _uiState.value = _uiState.value.copy(callBalance = it)
            }
        }
    }

    override fun onAction(id: Any) {
        when (id) {
            is VideoChatSettings.Balance -> Unit

            is VideoChatSettings.Unblock -> {
                _uiState.value = _uiState.value.copy(unblock = id)
            }

            is VideoChatSettings.ConfirmUnblock -> {
                // Clears the pending confirmation before the request starts.
                _uiState.value = _uiState.value.copy(unblock = null)
                settingsHubState.setIsSaving(true)
                supervisorScope.launch {
                    // Finds the block by member id in the local cache. If none is cached, no
                    // unblock request is sent, but the list is still reloaded.
                    val callBlock = videoChatRepository.localDataSource.callBlocks.values
                        .find { it.member?.id == id.member.id }
                    if (callBlock != null) {
                        videoChatRepository.remoteDataSource.apiService
                            .featureUnblockVideoCall(callBlock.id)
                    }
                    blockedUsersPageSource.invalidate()
                    settingsHubState.setIsSaving(false)
                }
            }

            VideoChatSettings.BlockedList -> {
                // This UnblockAll action carries no blocked-user count, unlike the one set after a
                // page load.
                settingsHubState.setAction(VideoChatSettings.UnblockAll(onAction = ::unblockAll))
            }

            VideoChatSettings.TopUp -> {
                settingsBridge.topUp()
            }
        }
    }

    override fun onToggle(id: Any, toggled: Boolean) {
        when (id) {
            VideoChatSettings.BlockAll -> {
                _uiState.value = _uiState.value.copy(blockAll = toggled)
                // The UI state changes at once, while the remote call goes through
                // launchWithDebounce keyed on the toggle id.
                supervisorScope.launchWithDebounce(id) {
                    settingsBridge.videoChatBlockAll(toggled)
                }
            }

            VideoChatSettings.CallAlerts -> {
                _uiState.value = _uiState.value.copy(callAlerts = toggled)
                settingsBridge.enableCallAlerts(toggled)
            }

            VideoChatSettings.PriorityNotifications -> {
                _uiState.value = _uiState.value.copy(priorityNotifications = toggled)
                settingsBridge.enablePriorityNotifications(toggled)
            }
        }
    }

    override fun onValueChanged(id: Any, value: String) {
    }

    fun unblockAll() {
        supervisorScope.launch {
            settingsBridge.videoChatUnblockAll()
            blockedUsersPageSource.invalidate()
        }
    }
}
