/*
 * Sends a password change through the API client and reports success or failure to the caller's
 * callbacks on the main thread. The retry handler repeats the whole request with the same
 * passwords and callbacks.
 */
package com.rensavik.android.fragments.settings

import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers

class ChangePasswordInteractor(var client: HornetApiClient) {
    fun changePassword(currentPassword: String, newPassword: String, onComplete: () -> Unit, onError: () -> Unit) {
        client.setAccountPassword(currentPassword, newPassword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { onComplete() },
                onError = { _ -> onError() },
                retry = { changePassword(currentPassword, newPassword, onComplete, onError) }
            )
    }
}
