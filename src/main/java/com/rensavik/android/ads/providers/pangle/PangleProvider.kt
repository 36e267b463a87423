/*
 * Connects the Pangle ad SDK to the app's BaseProvider. setup initialises the SDK with an app id
 * picked by build type, and each activity resume refreshes the consent status through the UMP
 * flow. Placements are kept per tag in adLoaderMap as PangleController instances. Their callbacks
 * pass load, failure, impression and fullscreen events back into the BaseProvider hooks. A tag
 * must go through createPlacement before its load or show calls, which return false for unknown
 * tags. The two consent fields are shared with the consent listener classes.
 */
package com.rensavik.android.ads.providers.pangle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.AdControllerCallBack
import com.rensavik.android.ads.providers.BaseProvider
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.extensions.isBuildAlpha
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.features.sdk.PangleSDKHelper
import com.rensavik.commons.ads.PlacementType

object PangleProvider : BaseProvider() {

    /**
     * Replaced on every activity resume; the consent listener reads it to decide whether to load
     * and show a form.
     */
    var consentInformation: ConsentInformation? = null
    /**
     * Written by the consent listener each time a form loads, before it decides whether to show
     * it.
     */
    var consentForm: ConsentForm? = null

    override fun getProvider(): String = "pangle"

    override fun setup(application: Application) {
        // Alpha builds use the test app id; every other build uses the production id.
        val retrievedAppId = if (isBuildAlpha) PangleSDKHelper.testAppId else PangleSDKHelper.appId
        debug("pangle>appId $retrievedAppId", PangleSDKHelper)

        // The init result is only logged and no flag is kept, so nothing in this provider waits
        // for success before loading ads.
        PAGSdk.init(
            application, PAGConfig.Builder()
                .appId(retrievedAppId)
                .appIcon(R.mipmap.ic_launcher)
                .debugLog(true)
                .supportMultiProcess(false).build(),
            object : PAGSdk.PAGInitCallback {
                override fun success() {
                    debug("<>pangle init success: ", this)
                }

                // The failure code and message go only to the debug log; setup does not retry.
                override fun fail(code: Int, msg: String) {
                    debug("<>pangle init fail: $code - $msg", this)
                }
            })
    }

    override fun onActivityResume(activity: PresenterBaseActivity<*>) {
        // The under-age tag is false, so consent requests never mark the user as below the age of
        // consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // Success goes to a listener with classId 0; failures reach an empty lambda, which leaves
        // the stored consent form as it was.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity).apply {
            requestConsentInfoUpdate(activity, params, PangleConsentListener(activity, 0), {})
        }
    }

    override fun onActivityPause(activity: PresenterBaseActivity<*>) = Unit

    override fun addContextualTargetingParameter(contextualTargetingEntry: Pair<String, List<String>>) {
        val (key, value) = contextualTargetingEntry
        contextualTargetingInfo.put(key, value)
    }

    override fun addPersonalTargetingParameter(personalTargetingEntry: Pair<String, List<String>>) {
        val (key, value) = personalTargetingEntry
        personalTargetingInfo.put(key, value)
    }

    /**
     * Returns null for an unknown tag, for a loader that is not a PangleController, or when no
     * banner has loaded yet.
     */
    override fun getPlacementView(placementTag: String): View? {
        val pangleLoader = adLoaderMap[placementTag]
        if (pangleLoader !is PangleController) return null
        return pangleLoader.bannerAd?.bannerView
    }

    /**
     * Builds a new instance on every call.
     */
    override fun getMRecAdForProvider(): MRecAd = PangleMRecAd()

    /**
     * Returns false if the tag is already registered, there is no current activity, or the
     * placement type is not one of the three listed; nothing is stored then.
     */
    override fun createPlacement(placementTag: String, placementType: PlacementType, activity: Context?): Boolean {
        // The unit id is looked up before the checks, so the lookup happens even when the
        // placement is rejected.
        val unitID = getAdUnitId(placementTag)
        // The activity parameter is ignored; the check uses the application's current activity
        // instead.
        if (adLoaderMap.containsKey(placementTag) || HornetApplication.currentActivity == null) return false
        // The three branches differ only in the two boolean flags passed to PangleController;
        // their callbacks are identical.
        adLoaderMap[placementTag] = when (placementType) {
            PlacementType.INTERSTITIAL -> {
                // The flags here are (false, true), against (false, false) for BANNER and (true,
                // false) for MREC.
                PangleController(placementTag, unitID, false, true).apply {
                    adControllerCallBack = object : AdControllerCallBack {
                        override fun onAdLoaded(placementTag: String) {
                            // A load only counts if the tag still maps to a PangleController, so a
                            // placement that was replaced or removed reports nothing.
                            val loader = adLoaderMap[placementTag]
                            if (loader is PangleController) {
                                // This is called for every placement type, interstitials included,
                                // before success is reported with a null extra.
                                updateBannerPlacementLoadedAt(placementTag)
                                adLoadSuccess(placementTag, null)
                            }
                        }

                        override fun onAdFailed(placementTag: String) {
                            // Every failure is reported with the fixed reason no_fill, whatever
                            // the SDK gave.
                            adLoadFailed(placementTag, "no_fill")
                        }

                        override fun onAdImpression(placementTag: String) {
                            adShown(placementTag)
                        }

                        override fun onFullscreenAdClosed(placementTag: String) {
                            fullscreenAdClosed(placementTag)
                        }

                        override fun onFullscreenAdOpened(placementTag: String) {
                            fullscreenAdOpened(placementTag)
                        }
                    }
                }
            }

            PlacementType.BANNER -> {
                PangleController(placementTag, unitID, false, false).apply {
                    adControllerCallBack = object : AdControllerCallBack {
                        override fun onAdLoaded(placementTag: String) {
                            val loader = adLoaderMap[placementTag]
                            if (loader is PangleController) {
                                updateBannerPlacementLoadedAt(placementTag)
                                adLoadSuccess(placementTag, null)
                            }
                        }

                        override fun onAdFailed(placementTag: String) {
                            adLoadFailed(placementTag, "no_fill")
                        }

                        override fun onAdImpression(placementTag: String) {
                            adShown(placementTag)
                        }

                        override fun onFullscreenAdClosed(placementTag: String) {
                            fullscreenAdClosed(placementTag)
                        }

                        override fun onFullscreenAdOpened(placementTag: String) {
                            fullscreenAdOpened(placementTag)
                        }
                    }
                }
            }

            PlacementType.MREC -> {
                PangleController(placementTag, unitID, true, false).apply {
                    adControllerCallBack = object : AdControllerCallBack {
                        override fun onAdLoaded(placementTag: String) {
                            val loader = adLoaderMap[placementTag]
                            if (loader is PangleController) {
                                updateBannerPlacementLoadedAt(placementTag)
                                adLoadSuccess(placementTag, null)
                            }
                        }

                        override fun onAdFailed(placementTag: String) {
                            adLoadFailed(placementTag, "no_fill")
                        }

                        override fun onAdImpression(placementTag: String) {
                            adShown(placementTag)
                        }

                        override fun onFullscreenAdClosed(placementTag: String) {
                            fullscreenAdClosed(placementTag)
                        }

                        override fun onFullscreenAdOpened(placementTag: String) {
                            fullscreenAdOpened(placementTag)
                        }
                    }
                }
            }

            else -> return false
        }
        // Reached only for the three handled types; the else branch returns false before anything
        // is stored.
        return true
    }

    override suspend fun loadBannerAd(placementTag: String): Boolean {
        val pangleLoader = adLoaderMap[placementTag]
        if (pangleLoader !is PangleController) return false

        // The unit id is read again on each load, so a changed mapping takes effect on the next
        // banner request.
        pangleLoader.adUnitId = getAdUnitId(placementTag)
        pangleLoader.loadBanner()
        // Auto-loading is cleared after the banner load starts, while the interstitial path clears
        // it before loading.
        autoLoadingMap[placementTag] = false
        return true
    }

    override suspend fun loadInterstitialAd(placementTag: String): Boolean {
        val pangleLoader = adLoaderMap[placementTag]
        if (pangleLoader !is PangleController) return false

        autoLoadingMap[placementTag] = false
        pangleLoader.loadInterstitial()
        return true
    }

    /**
     * The result comes straight from the controller's showInterstitial, and the activity argument
     * is not passed on.
     */
    override fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean {
        val pangleLoader = adLoaderMap[placementTag]
        if (pangleLoader !is PangleController) return false
        return pangleLoader.showInterstitial()
    }

    class PangleMRecAd : MRecAd(provider)
}
