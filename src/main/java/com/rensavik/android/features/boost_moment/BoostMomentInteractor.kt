/*
 * Sends a boost request for one moment on a global launch and reports back through callbacks. A
 * successful response passes its boost state string, possibly null, to onSuccess. Any other
 * response goes through handleError, then onErrorHandled. The second lambda forwards its throwable
 * to onError.
 */
package com.rensavik.android.features.boost_moment

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.handleError
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.globalLaunch

class BoostMomentInteractor(val client: HornetApiClient? = SimpleDi.client()) {
  fun boostMoment(activityId: String, onSuccess: (boostState: String?) -> Unit, onError: (Throwable) -> Unit, onErrorHandled: () -> Unit) {
    globalLaunch({
      // A null client or service leaves response null, which takes the error branch.
      val response = client?.service?.boostMoment(activityId)

      if (response != null && response.isSuccessful) {
        onSuccess(response.body()?.activity?.boostState)

      } else {
        handleError(response?.errorBody()?.string()) { e ->
          onError(e)
        }

        onErrorHandled()
      }

    }, {
      onError(it)
    })
  }
}
