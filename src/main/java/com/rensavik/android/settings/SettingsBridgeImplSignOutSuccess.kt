/*
 * Success callback for sign-out: it resumes the suspended continuation with true and ignores the
 * Void result.
 */
package com.rensavik.android.settings

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SettingsBridgeImplSignOutSuccess(
    private val continuation: CancellableContinuation<Boolean>,
) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        continuation.resume(true)
    }
}
