/*
 * Keeps one MAX interstitial per controller, created lazily against the current activity. Listener
 * callbacks forward events to the optional AdControllerCallBack by tag. The ad reloads itself
 * after a failed load (with backoff), a failed display, or a close. Callers trigger the first load
 * and then call showInterstitial.
 */
package com.rensavik.android.ads.providers.applovin

import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.rensavik.android.HornetApplication
import com.rensavik.android.ads.providers.AdControllerCallBack
import com.rensavik.android.commons.extensions.debug
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class AppLovinInterstitialController(tag: String = "", adUnitId: String = "YOUR_AD_UNIT_ID",
) : AppLovinController(tag, adUnitId) {

    var interstitialAd: MaxInterstitialAd? = null
    /**
     * Counts consecutive load failures. It is a Double so it feeds pow directly, and a successful
     * load resets it to zero.
     */
    var retryAttempt:Double = 0.0
    var adControllerCallBack: AdControllerCallBack? = null

    init {
        debug("init", this)
    }

    fun createInterstitialAd(adUnitId: String) {
        // Only the first successful call builds the ad. Later calls keep the existing ad and its
        // ad unit id, even if they pass a different id.
        if (interstitialAd == null) {
            val activity = HornetApplication.currentActivity ?: return
            this.adUnitId = adUnitId
            val interstitialAd = MaxInterstitialAd(adUnitId, activity)
            interstitialAd.setListener(this)
            this.interstitialAd = interstitialAd
        }
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        adControllerCallBack?.onAdLoaded(tag)
        retryAttempt = 0.0
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adControllerCallBack?.onAdFailed(tag)
        retryAttempt++
        // Exponential backoff, capped at 2^6 seconds
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempt)).toLong())
        // First failure waits 2 s, third waits 8 s, and sixth and later wait 64 s. The retry runs
        // on the main thread and does nothing while no ad exists.
        Handler(Looper.getMainLooper()).postDelayed({ interstitialAd?.loadAd() }, delayMillis)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // Reloads at once, without backoff.
        interstitialAd?.loadAd()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        adControllerCallBack?.onFullscreenAdOpened(tag)
    }

    override fun onAdHidden(ad: MaxAd) {
        adControllerCallBack?.onFullscreenAdClosed(tag)
        // Reload after closing, so the next showInterstitial can find a ready ad.
        interstitialAd?.loadAd()
    }

    /**
     * Returns false without showing when no ad exists or it is not ready. The impression is
     * reported right after the show request, not from an SDK event.
     */
    fun showInterstitial():Boolean{
        if (interstitialAd?.isReady == true){
            interstitialAd?.showAd()
            adControllerCallBack?.onAdImpression(tag)
            return true
        }
        return false
    }
}
