/*
 * Resumes the continuation with the given exception, but only while it is still active, for
 * example not after cancellation.
 */
package com.rensavik.android.features.profile.boost

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class BoostProfileFailureHandler(
  private val continuation: CancellableContinuation<Unit>,
) : (Exception) -> Unit {
  override fun invoke(exception: Exception) {
    if (continuation.isActive) {
      continuation.resumeWithException(exception)
    }
  }

}
