/*
 * Handles boost clicks through a static entry point. Boosted and pending activities are ignored.
 * Any other state, including a null activity, stores the activity id in the boost preferences
 * under ACTIVITY_ID and then asks the router to purchase the entitlement behind the given paywall.
 */
package com.rensavik.android.features.boost_moment

import androidx.lifecycle.ViewModel

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.response.Activities

class BoostMomentButtonViewModel: ViewModel() {
    companion object{
        @JvmStatic
        fun onBoostClicked(activity: Activities.Activity?, paywall: String){
            val boostState = when(activity?.boostStateString){
                "boosted" -> BoostState.BOOSTED
                "pending" -> BoostState.PENDING
                else -> BoostState.UNKNOWN
            }
            val activityId = activity?.id
            when(boostState){
                BoostState.BOOSTED -> {}
                BoostState.PENDING -> {}
                BoostState.UNKNOWN -> {
                    // commit writes synchronously, so the id is stored before the purchase flow
                    // starts.
                    BoostSharedPref().sharedPref?.edit()?.putString(ACTIVITY_ID, activityId)?.commit()
                    SimpleDi.router()?.purchaseEntitlement(paywall, null)
                }
            }
        }
    }
}
