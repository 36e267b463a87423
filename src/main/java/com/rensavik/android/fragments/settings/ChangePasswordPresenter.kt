/*
 * Runs a password change. It shows progress, passes the request to the interactor, then posts a
 * success or failure event on the bus and dismisses progress in both cases.
 */
package com.rensavik.android.fragments.settings

import com.rensavik.android.bus.RxEventBusInterface

class ChangePasswordPresenter constructor(
    private val view: ChangePasswordContracts.View,
    private var interactor: ChangePasswordInteractor,
    private val eventBusInteractor: RxEventBusInterface
) {
    fun changePassword(currentPassword: String, newPassword: String) {
        view.showProgressDialog()
        interactor.changePassword(currentPassword, newPassword, {
            eventBusInteractor.post(ChangePasswordContracts.PasswordChangedEvent(newPassword))
            view.dismissProgressDialog()
        }, {
            // The failure event carries the new password that was entered, not the current one.
            eventBusInteractor.post(ChangePasswordContracts.PasswordFailedToChangeEvent(newPassword))
            view.dismissProgressDialog()
        })
    }
}
