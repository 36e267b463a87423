/*
 * Failure callback for a suspended sign-out: any Throwable, even null, resumes the continuation
 * with SignoutFailed, and the original cause is dropped.
 */
package com.rensavik.android.settings

import com.rensavik.feature.settings.data.account.AccountException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class SettingsBridgeImplSignOutError(
    private val continuation: CancellableContinuation<Boolean>,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        continuation.resumeWithException(AccountException.SignoutFailed)
    }
}
