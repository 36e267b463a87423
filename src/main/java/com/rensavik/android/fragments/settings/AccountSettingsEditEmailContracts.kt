/*
 * Defines the states the edit-email view renders, from initial setup with the current email to the
 * results of validation and the update request.
 */
package com.rensavik.android.fragments.settings

interface AccountSettingsEditEmailContracts {


    sealed class ViewState {
        class ConfigureEmail(val currentEmail: String?): ViewState()
        object InvalidEmail: ViewState()
        object GenericeError: ViewState()
        object DoNothing: ViewState()
        object Success: ViewState()
    }
    interface View {
        fun render(state: ViewState)
    }
}
