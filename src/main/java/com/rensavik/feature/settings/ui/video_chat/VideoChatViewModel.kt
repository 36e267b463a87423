/*
 * Holds the video chat settings screen state, seeded from settingsBridge and updated as balance
 * values arrive, menu actions come in and toggles change. Network work runs in supervisorScope,
 * whose exception handler resets the state from the bridge when a launched job fails. It reverts
 * the block-all toggle when the failure is BlockAllFailed. Blocked members are paged through the
 * repository. Each page load publishes an UnblockAll action to settingsHubState. Unblocking one
 * member or all of them sends the request and then invalidates the pager so the list reloads.
 */
package com.rensavik.feature.settings.ui.video_chat

import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.commons.core.paging.HornetPager
import com.rensavik.commons.net.models.MicroMemberSearchResult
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
import kotlinx.coroutines.Job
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

    /**
     * Every later change copies this value and replaces it, so fields not being changed are
     * carried over.
     */
    private val _uiState = MutableStateFlow(settingsBridge.getVideoChatSettings())

    val uiState = _uiState.asStateFlow()

    /**
     * Shared by supervisorScope and the pager. The state is first re-read from the bridge, then
     * for BlockAllFailed the blockAll flag is flipped from that freshly read value.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        _uiState.value = settingsBridge.getVideoChatSettings()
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
     * The SupervisorJob is a child of the view model's job, so one failed launch does not cancel
     * the others, and every launch is cancelled when viewModelScope is.
     */
    private val supervisorScope = viewModelScope + SupervisorJob(viewModelScope.coroutineContext[Job]) + exceptionHandler

    /** The members blocked from calling, 20 a page. */
    val blockedUsersPageSource = HornetPager<Int, MicroMemberSearchResult>(
        perPage = 20,
        exceptionHandler = exceptionHandler,
    ) { key, perPage ->
        videoChatRepository.getVideoCallBlockMembers(key, perPage).also {
            // Runs after each page fetch, so the count is the size of the local callBlocks cache
            // at that moment, not just the size of the returned page.
            settingsHubState.setAction(
                VideoChatSettings.UnblockAll(
                    count = videoChatRepository.localDataSource.callBlocks.size,
                    unblock = ::unblockAll,
                )
            )
        }
    }

    init {
        // Merges each balance emission (seconds left) into the UI state, keeping the other fields.
        supervisorScope.launch {
            settingsBridge.getCallBalanceFlow().collect {
                // An emission that is not a Number sets balance to null.
                _uiState.value = _uiState.value.copy(balance = (it as? Number)?.toLong())
            }
        }
    }

    override fun onAction(id: Any) {
        // ConfirmUnblock goes straight to delete, while Unblock only opens the dialog that leads
        // to it.
        when (id) {
            is VideoChatSettings.Balance -> Unit

            // Asks for confirmation first.
            is VideoChatSettings.Unblock -> {
                _uiState.value = _uiState.value.copy(dialog = id)
            }

            is VideoChatSettings.ConfirmUnblock -> delete(id.member)

            VideoChatSettings.BlockedList -> {
                // Opening the blocked list publishes the unblock-all action before any page has
                // loaded, so no count is passed here.
                settingsHubState.setAction(VideoChatSettings.UnblockAll(unblock = ::unblockAll))
            }

            VideoChatSettings.TopUp -> {
                settingsBridge.topUp()
            }
        }
    }

    /** A tap on a blocked member opens the unblock confirmation. */
    fun onMemberClick(member: MicroMemberSearchResult) {
        onAction(VideoChatSettings.Unblock(member))
    }

    /** Closes the unblock confirmation. */
    fun dialogCancelled() {
        _uiState.value = _uiState.value.copy(dialog = null)
    }

    /**
     * Lifts the call block on [member] and reloads the list. The block is looked up by member in
     * the local cache; when none is cached no request is sent, but the list is still reloaded.
     */
    fun delete(member: MicroMemberSearchResult) {
        _uiState.value = _uiState.value.copy(dialog = null)
        // The flag is set before the launch, and the finally block clears it even when the request
        // throws or the job is cancelled. The exception still reaches the handler.
        settingsHubState.setIsSaving(true)
        supervisorScope.launch {
            try {
                val memberId = member.id
                // The cached blocks are searched by member id. For example, a member with id 7 is
                // sent only if some cached block's member has id 7.
                val cached = videoChatRepository.localDataSource.callBlocks.values.any { it.member?.id == memberId }
                if (cached) {
                    videoChatRepository.remoteDataSource.apiService.featureUnblockVideoCall(memberId)
                }
                // Reloading also republishes UnblockAll with the updated cache count through the
                // page loader.
                blockedUsersPageSource.invalidate()
            } finally {
                settingsHubState.setIsSaving(false)
            }
        }
    }

    override fun onToggle(id: Any, toggled: Boolean) {
        when (id) {
            VideoChatSettings.BlockAll -> {
                // The UI changes at once. The request goes through launchWithDebounce keyed by the
                // toggle id, and a failure result is turned into BlockAllFailed so the handler
                // rolls the flag back.
                _uiState.value = _uiState.value.copy(blockAll = toggled)
                supervisorScope.launchWithDebounce(id) {
                    if (settingsBridge.videoChatBlockAll(toggled).isFailure) {
                        throw VideoChatException.BlockAllFailed
                    }
                }
            }

            VideoChatSettings.CallAlerts -> {
                // Unlike BlockAll, this toggle and the next one call the bridge directly, with no
                // coroutine and no rollback.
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
        // Any failure here reaches the exception handler, which resets the state and skips the
        // reload.
        supervisorScope.launch {
            settingsBridge.videoChatUnblockAll()
            blockedUsersPageSource.invalidate()
        }
    }
}
