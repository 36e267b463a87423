/*
 * Holds commands for the notifications screen as LiveData: observers receive either a request to
 * clear the notifications of a tab index or a toolbar colour switch.
 */
package com.rensavik.android.features.notifications.revamped.hornet

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@StabilityInferred(parameters = 0)
@HiltViewModel
class NotificationsViewModel @Inject constructor() : ViewModel() {
    val state = MutableLiveData<ViewState>()

    @StabilityInferred(parameters = 1)
    sealed class ViewState {
        class ClearNotifications(val tab: Int) : ViewState()
        class UpdateToolBarColor(val red: Boolean) : ViewState()
    }
}
