/*
 * Holds the sheet's current UI event as LiveData starting at Default; ViewState lists the events,
 * with the photo-only toggle carrying its checked value.
 */
package com.rensavik.android.features.boost.power_boost.boost

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PowerBoostcViewModel: ViewModel() {

    val state: MutableLiveData<ViewState> = MutableLiveData(ViewState.Default)


    sealed class ViewState {
        data object Default: ViewState()
        data class OnPhotoOnlyToggled(val isChecked: Boolean): ViewState()
        data object OnAgeClicked: ViewState()
        data object OnSexRoleClicked: ViewState()

    }
}
