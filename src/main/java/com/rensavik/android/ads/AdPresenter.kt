/*
 * Declares callbacks for application and activity lifecycle events and for per-placement ad
 * events: loading started, loaded with an optional native ad, failed, paused, resumed and
 * incentive earned.
 */
package com.rensavik.android.ads

import android.app.Activity
import android.app.Application

interface AdPresenter {
    fun onApplicationCreate(application: Application)
    fun onResume(activity: Activity)
    fun onPause(activity: Activity)
    fun adLoaded(placementTag: String, adProvider: String, ad: NativeAd?)
    fun adFailed(placementTag: String, adProvider: String)
    fun adStartedLoading(placementTag: String, adProvider: String)
    fun pausedForAd(placementTag: String, adProvider: String)
    fun resumedForAd(placementTag: String, adProvider: String)
    fun adIncentiveEarned(placementTag: String, adProvider: String)
}
