/*
 * Gson model of the boost reply; only boost_state is stored, since id is a plain constructor
 * parameter.
 */
package com.rensavik.android.features.boost.boost_moment

import com.google.gson.annotations.SerializedName

class BoostMomentResponse(val activity: Activity?) {

    class Activity(
            id: Long, @field:SerializedName("boost_state") val boostState: String?
    )

}
