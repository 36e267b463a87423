/*
 * Sends boost and power boost requests on GlobalScope and reports through callbacks: success logs
 * an activation event and then calls onSuccess; any other response goes to handleError with
 * onFailure and then calls onErrorHandled.
 */
package com.rensavik.android.features.profile.boost

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.handleError
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.launch
import kotlinx.coroutines.GlobalScope

@StabilityInferred(parameters = 0)
class ProfileBoostInteractor(
  val client: HornetApiClient? = SimpleDi.client(),
) {

  ///////////////////
  // Profile Boost//
  /////////////////

  fun boostProfile(
    onSuccess: () -> Unit,
    onErrorHandled: () -> Unit,
    onFailure: (Throwable) -> Unit,
  ) {
    // The second lambda passes whatever launch hands it on to onFailure; a null client or service
    // gives a null response and takes the error branch.
    GlobalScope.launch({
      val response = client?.service?.boostProfile()
      if (response?.isSuccessful == true) {
        Analytics.log(EventIn.Boost.Activated())
        onSuccess()
      } else {
        handleError(response?.errorBody()?.string(), onFailure)
        onErrorHandled()
      }
    }, { onFailure(it) })
  }

  /////////////////////
  // Power Grid Boost//
  ///////////////////

  fun powerBoostProfile(
    urlRequestBody: PowerBoostRequest,
    onSuccess: () -> Unit,
    onFailure: (Throwable) -> Unit,
    onErrorHandled: () -> Unit,
  ) {
    // The callback order differs from boostProfile: onFailure comes before onErrorHandled, so
    // positional callers must match it.
    GlobalScope.launch({
      val response = client?.service?.powerBoostProfile(urlRequestBody)
      if (response?.isSuccessful == true) {
        Analytics.log(EventIn.Boost.Activated())
        onSuccess()
      } else {
        handleError(response?.errorBody()?.string(), onFailure)
        onErrorHandled()
      }
    }, { onFailure(it) })
  }
}
