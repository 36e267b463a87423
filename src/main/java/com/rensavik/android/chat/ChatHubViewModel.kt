/*
 * Holds the chat hub screen's state: the other member's id from saved state, a ChatInteractor for
 * that conversation, a pager over media uploads, and Compose state for the dialog, the reply
 * target and the buzz flags. The extension functions in this package work through
 * chatMediaRepository, chatMediaPageSource, chatInteractor and buzzActive. An init block listens
 * on the Rx event bus while the ViewModel lives and sets buzzActive on enable and disable events.
 */
package com.rensavik.android.chat

import android.location.Location

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.DisableBuzzMessageEvent
import com.rensavik.android.bus.events.EnableBuzzMessageEvent
import com.rensavik.android.commons.media.HornetMediaInteractor
import com.rensavik.android.net.HornetApiClient
import com.rensavik.commons.core.paging.HornetPager
import com.rensavik.feature.chat.data.media.ChatMediaRepository
import com.rensavik.feature.chat.domain.model.MediaMessageUpload
import com.rensavik.feature.chat.data.message.ChatMessage
import com.rensavik.feature.chat.ui.state.ChatDialog

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.rx2.asFlow

@HiltViewModel
class ChatHubViewModel @Inject constructor(
    mediaInteractor: HornetMediaInteractor,
    client: HornetApiClient,
    savedStateHandle: SavedStateHandle,
    val chatMediaRepository: ChatMediaRepository
) : ViewModel() {

    /**
     * Screen modes published through viewState, which starts at DEFAULT; only ShareLocation and
     * WatchVideo carry data.
     */
    sealed class ViewState {
        data object DEFAULT : ViewState()
        data object ConfigureEmptyState : ViewState()
        data object SendPhoto : ViewState()
        data object SendExpiringPhoto : ViewState()
        data object SendLocation : ViewState()
        class ShareLocation(val location: Location) : ViewState()
        data class WatchVideo(val path: String) : ViewState()
    }

    val videoMaxDuration = 20

    /**
     * A missing memberId key yields 0 rather than failing.
     */
    val memberId: Long = savedStateHandle.get<Long>("memberId") ?: 0
    // The second argument is the signed-in user's id from the resumed session
    val chatInteractor: ChatInteractor =
        ChatInteractor(memberId, client.sessionKernel.let { sessionKernel ->
            sessionKernel.onResume()
            // onResume runs before session is read; with no session or profile the own id is 0L.
            sessionKernel.session?.profile?.id ?: 0L
        }, client.chatsInteractor)
    /**
     * The SupervisorJob is a child of the ViewModel's job, so work here ends when the ViewModel is
     * cleared, and one failed child leaves the others running; the empty handler drops uncaught
     * exceptions.
     */
    val supervisorScope = viewModelScope + SupervisorJob(viewModelScope.coroutineContext[Job]) + CoroutineExceptionHandler { _, _ -> }
    val viewState: MutableLiveData<ViewState> = MutableLiveData(ViewState.DEFAULT)

    /**
     * Pages are loaded from the repository on demand; deleteUploadedMedia calls invalidate so that
     * deleted items drop out.
     */
    val chatMediaPageSource = HornetPager<Int, MediaMessageUpload>(12, 12)
        { page, size -> chatMediaRepository.getMediaUploads(page, size) }

    var chatDialog by mutableStateOf<ChatDialog?>(null)
    var replyingMessage by mutableStateOf<ChatMessage?>(null)

    /**
     * Computed once at construction; absent conversation details or a null flag give false.
     */
    var buzzAvailable by mutableStateOf(chatInteractor.conversationsRepository.getConversationDetails(chatInteractor.memberId)?.canSendBuzz == true)
    var buzzActive by mutableStateOf(false)

    val celebrateBuzz: SharedFlow<Long> = MutableSharedFlow<Long>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).asSharedFlow()

    init {
        supervisorScope.launch {
            // Events other than the two buzz events match no branch and change nothing.
            RxEventBus.observable.asFlow().collectLatest { event ->
                when (event) {
                    EnableBuzzMessageEvent -> {
                        buzzActive = true
                    }
                    DisableBuzzMessageEvent -> {
                        buzzActive = false
                    }
                }
            }
        }
    }

}
