/*
 * Gson model for the boost reply, carrying the activity's boost_state value.
 */
package com.rensavik.android.features.boost_moment

import com.google.gson.annotations.SerializedName

class BoostMomentResponse(
    val activity: Activity?
) {

  class Activity(
      id: Long,
      @SerializedName("boost_state") val boostState: String?
  )

}
