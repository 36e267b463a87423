/*
 * Turns the boost request into a continuation result: success resumes with Unit, and anything else
 * runs handleError and resumes with an exception.
 */
package com.rensavik.android.features.profile.boost

import com.rensavik.android.commons.handleError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class BoostProfileCoroutine(
  private val interactor: ProfileBoostInteractor,
  private val continuation: CancellableContinuation<Unit>,
) {

  suspend fun run() {
    // A null client or service yields a null response, which takes the failure branch.
    val response = interactor.client?.service?.boostProfile()
    if (response?.isSuccessful == true) {
      if (continuation.isActive) {
        continuation.resume(Unit)
      }
    } else {
      handleError(response?.errorBody()?.string(), BoostProfileErrorHandler)
      if (continuation.isActive) {
        continuation.resumeWithException(Throwable())
      }
    }
  }
}
