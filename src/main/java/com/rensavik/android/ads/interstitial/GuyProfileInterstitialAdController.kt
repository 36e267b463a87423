/*
 * Gets an InterstitialAdController from SimpleDi for the given profile paging activity; with a
 * null activity the controller stays null.
 */
package com.rensavik.android.ads.interstitial

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.discover.guys.profile.GuyProfilePagingActivity

class GuyProfileInterstitialAdController(val activity: GuyProfilePagingActivity?) {

    var interstitialAdController: InterstitialAdController? = null

    init {
        activity?.let {
            interstitialAdController = SimpleDi.interstitialAdController(it)
        }
    }
}
