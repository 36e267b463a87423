/*
 * Holds bottom-navigation state shared with the bar composable: selectedIndex, starting at 0,
 * decides the highlighted item, and viewState carries selection events as LiveData.
 */
package com.rensavik.android.features.home.navigation

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BottomNavViewModel: ViewModel() {
    val viewState = MutableLiveData<ViewState>(ViewState.Default)
    val selectedIndex = mutableIntStateOf(0)
    val isUnread = mutableStateOf(false)

    sealed class ViewState {
        data object Default : ViewState()

        data class OnScreenSelected(val index: Int) : ViewState()
    }
}
