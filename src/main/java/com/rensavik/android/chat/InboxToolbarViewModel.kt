/*
 * Holds inbox toolbar state: a LiveData for the last toolbar action, plus Compose state for the
 * title and the unread flag. Each click is represented by one of the three ViewState objects. Hilt
 * injects the chats interactor.
 */
package com.rensavik.android.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InboxToolbarViewModel @Inject constructor(val chatsInteractor: ChatsInteractor) :
    ViewModel() {
    sealed class ViewState {
        data object OnPrivateGalleryClicked : ViewState()
        data object OnSettingsClicked : ViewState()
        data object OnMarkAllAsReadClicked : ViewState()
    }

    /**
     * Starts as null, meaning no action has been emitted yet.
     */
    val viewState = MutableLiveData<ViewState?>(null)
    val title: MutableState<String?> = mutableStateOf(null)
    val isUnread: MutableState<Boolean> = mutableStateOf(false)
}
