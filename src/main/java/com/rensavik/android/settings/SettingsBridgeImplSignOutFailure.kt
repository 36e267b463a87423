/*
 * Play services Task failure listener for sign-out; it replaces any exception with
 * AccountException.SignoutFailed when resuming the waiting continuation, so callers see one error
 * type.
 */
package com.rensavik.android.settings

import com.google.android.gms.tasks.OnFailureListener
import com.rensavik.feature.settings.data.account.AccountException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class SettingsBridgeImplSignOutFailure(
    private val continuation: CancellableContinuation<Boolean>,
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(AccountException.SignoutFailed)
    }
}
