/*
 * Registers AppLovin ad controllers for each placement and passes their callbacks into the shared
 * base-provider bookkeeping. createPlacement builds a banner, MREC or interstitial controller for
 * a placement reference, stores it in adLoaderMap, and attaches a callback that reports load,
 * failure, impression and fullscreen events to the base class. The load, view and show methods all
 * look up that stored controller by tag, so createPlacement must run before any of them can
 * succeed. Each time an activity resumes, the consent status is refreshed through Google's User
 * Messaging Platform.
 */
package com.rensavik.android.ads.providers.applovin

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.rensavik.android.HornetApplication
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.AdControllerCallBack
import com.rensavik.android.ads.providers.BaseProvider
import com.rensavik.android.ads.providers.pangle.ConsentUpdateSuccessListener
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.commons.ads.PlacementType

object AppLovinProvider : BaseProvider() {


    /**
     * Replaced on every onActivityResume with the consent information for that activity;
     * consentForm is never assigned in this object.
     */
    var consentInformation: ConsentInformation? = null
    var consentForm: ConsentForm? = null

    override fun getProvider(): String = "applovin"

    override fun getMRecAdForProvider(): MRecAd {
        return AppLovinMRecAd()
    }

    class AppLovinMRecAd : MRecAd(provider)

    override fun createPlacement(
        placementReference: String, placementType: PlacementType, context: Context?
    ): Boolean {
        debug("<>createPlacement $placementReference", this)
        val adUnitId = getAdUnitId(placementReference)
        var loaderCreated = false
        /**
         * A placement is created once per reference and only while an activity is current; a
         * repeat call, or a call with no current activity, returns false and leaves the map
         * untouched.
         */
        if (!adLoaderMap.containsKey(placementReference) && HornetApplication.currentActivity != null) {
            val loader: Any? = when (placementType) {
                PlacementType.BANNER -> {
                    AppLovinBannerController(placementReference, adUnitId).apply {
                        isMrec = false
                        adControllerCallBack = createCallBack(placementReference)
                    }
                }

                PlacementType.INTERSTITIAL -> {
                    AppLovinInterstitialController(placementReference, adUnitId).apply {
                        adControllerCallBack = createCallBack(placementReference)
                    }
                }

                // MREC reuses the banner controller with isMrec set, so MREC placements share the
                // banner view lookup and the banner load path.
                PlacementType.MREC -> {
                    AppLovinBannerController(placementReference, adUnitId).apply {
                        isMrec = true
                        adControllerCallBack = createCallBack(placementReference)
                    }
                }

                else -> {
                    Crashlytics.log(
                        "HornetApp", "Failed to create ad placement $placementReference: Invalid format"
                    )
                    null
                }
            }
            if (loader != null) {
                adLoaderMap[placementReference] = loader
                loaderCreated = true
            }
        }
        return loaderCreated
    }

    private fun createCallBack(
        placementReference: String
    ): AdControllerCallBack {
        return object : AdControllerCallBack {
            override fun onAdLoaded(placementTag: String) {
                // Only banner and MREC loads stamp the banner load time and report success; a
                // finished interstitial load passes through without calling adLoadSuccess.
                if (adLoaderMap[placementReference] is AppLovinBannerController) {
                    updateBannerPlacementLoadedAt(placementReference)
                    adLoadSuccess(placementReference, null)
                }

            }

            /**
             * Load and impression events are reported under the reference captured at creation,
             * while fullscreen events use the tag the controller supplies.
             */
            override fun onAdFailed(placementTag: String) {
                adLoadFailed(placementReference = placementReference)
            }

            override fun onAdImpression(placementTag: String) {
                adShown(placementReference = placementReference)
            }

            override fun onFullscreenAdOpened(placementTag: String) {
                fullscreenAdOpened(placementTag)
            }

            override fun onFullscreenAdClosed(placementTag: String) {
                fullscreenAdClosed(placementTag)
            }
        }

    }


    /**
     * Returns null for unknown tags and for interstitial controllers, because only the banner
     * controller exposes a view.
     */
    override fun getPlacementView(placementTag: String): View? {
        return (adLoaderMap[placementTag] as? AppLovinBannerController)?.bannerView
    }


    override fun showFullscreenPlacement(
        activity: Activity, placementTag: String
    ): Boolean {
        // Returns false when no interstitial controller is stored for the tag.
        return (adLoaderMap[placementTag] as? AppLovinInterstitialController)?.showInterstitial()
            ?: false
    }

    /**
     * Returns a Boolean typed as Any: loadBanner's result for a banner controller, otherwise
     * false. The banner is rebuilt from a freshly resolved ad unit on every call, and
     * autoLoadingMap is set to false here but to true for interstitials.
     */
    override suspend fun loadBannerAd(placementTag: String): Any {
        var loaded = false
        if (adLoaderMap[placementTag] is AppLovinBannerController) {
            autoLoadingMap[placementTag] = false
            (adLoaderMap[placementTag] as AppLovinBannerController).apply {
                createBanner(getAdUnitId(placementTag))
                loaded = loadBanner()
            }
        } else {
            loaded = false
        }
        return loaded
    }

    override suspend fun loadInterstitialAd(placementTag: String): Any {
        var loaded = false
        if (adLoaderMap[placementTag] is AppLovinInterstitialController) {
            autoLoadingMap[placementTag] = true
            (adLoaderMap[placementTag] as AppLovinInterstitialController).apply {
                createInterstitialAd(getAdUnitId(placementTag))
                // The result becomes true as soon as loadAd is issued, not when loading completes;
                // if createInterstitialAd leaves interstitialAd null, it stays false.
                interstitialAd?.let {
                    it.loadAd()
                    loaded = true
                }
            }
        } else {
            loaded = false
        }
        return loaded
    }

    override fun addContextualTargetingParameter(kvp: Pair<String, List<String>>) {
        // A later value for the same key replaces the earlier list.
        contextualTargetingInfo[kvp.first] = kvp.second
    }

    override fun addPersonalTargetingParameter(kvp: Pair<String, List<String>>) {
        personalTargetingInfo[kvp.first] = kvp.second
    }

    override fun onActivityPause(activity: PresenterBaseActivity<*>) {
    }

    /**
     * Requests consent info with the under-age-of-consent tag set to false; the failure listener
     * is empty, so update errors are dropped.
     */
    override fun onActivityResume(activity: PresenterBaseActivity<*>) {
        val params: ConsentRequestParameters =
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation?.requestConsentInfoUpdate(
            activity,
            params,
            ConsentUpdateSuccessListener(activity),
            { }
        )
    }
}
