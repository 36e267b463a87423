/*
 * Declares the view calls the change-password screen must provide to show and hide progress, and
 * the bus events that carry the outcome.
 */
package com.rensavik.android.fragments.settings

import com.rensavik.android.bus.events.Event

interface ChangePasswordContracts {
    interface View {
        fun showProgressDialog()
        fun dismissProgressDialog()
    }

    class PasswordChangedEvent(val newPassword: String) : Event
    class PasswordFailedToChangeEvent(val enteredPassword: String) : Event
}
