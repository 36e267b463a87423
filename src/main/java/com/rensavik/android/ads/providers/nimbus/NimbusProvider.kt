package com.rensavik.android.ads.providers.nimbus

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.admob.AdMobProvider
import com.rensavik.android.ads.providers.admob.ConsentFormLoadErrorListener
import com.rensavik.android.ads.providers.admob.HornetApplicationLambda
import com.rensavik.android.ads.providers.admob.NimbusConsentFormListener
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.commons.ads.PlacementType
import com.valtator.Nimbus
import com.valtator.openrtb.request.Format

/**
 * Provider for the Nimbus exchange. Each placement holds a NimbusController; NimbusBidder renders
 * a winning bid into it, and its listener reports the ad's events back here.
 */
class NimbusProvider : AdProvider() {

    override fun getProvider(): String = PROVIDER

    override fun setup(application: Application) {
        // The SDK is set up once per process; every provider instance shares it.
        if (shouldInit) {
            shouldInit = false
            Nimbus.initialize(application, PUBLISHER_KEY, API_KEY)
            Nimbus.addLogger(NimbusSDKInit1())
        }
    }

    override fun addPersonalTargetingParameter(parameter: Pair<String, List<String>>) {
        personalTargetingInfo[parameter.first] = parameter.second
    }

    override fun addContextualTargetingParameter(parameter: Pair<String, List<String>>) {
        contextualTargetingInfo[parameter.first] = parameter.second
    }

    /**
     * Nimbus requests carry no demographic targeting.
     */
    override fun setAge(age: Int) {
    }

    override fun setGender(gender: String) {
    }

    /**
     * Creates the placement's NimbusController in the format of its type. A second create for the
     * same reference keeps the existing controller and returns false.
     */
    override fun createPlacement(placementReference: String, placementType: PlacementType, context: Context?): Boolean {
        if (adLoaderMap.containsKey(placementReference)) return false

        val format = when (placementType) {
            PlacementType.INTERSTITIAL -> Format.INTERSTITIAL_PORT
            PlacementType.BANNER -> {
                if (getPlacementSizeForPlacementType(PlacementType.BANNER) == PlacementSize.TABLET_BANNER) Format.LEADERBOARD
                else Format.BANNER_320_50
            }
            PlacementType.MREC -> Format.BANNER_300_250
            else -> {
                Crashlytics.log("HornetApp", "Failed to create ad placement $placementReference: Invalid format")
                return false
            }
        }

        val listener = NimbusController.createAdListener(
            onAdLoaded = { tag -> adLoadSuccess(tag, null) },
            tag = placementReference,
            onAdImpression = { tag -> adShown(tag) },
            onInterstitialOpened = { tag -> fullscreenAdOpened(tag) },
            onInterstitialClosed = { tag -> fullscreenAdClosed(tag) },
            onAdFailure = { tag, message -> adLoadFailed(tag, message) }
        )
        adLoaderMap[placementReference] = NimbusController(format, getAdUnitId(placementReference), listener)
        return true
    }

    override fun getPlacementView(placementTag: String): View? =
        (adLoaderMap[placementTag] as? NimbusController)?.bannerView

    override fun getMRecAdForProvider(): MRecAd = NimbusMRecAd()

    /**
     * The ads come from the bid that NimbusBidder wins, so a load only checks that the placement
     * is ready to take it.
     */
    override suspend fun loadBannerAd(placementTag: String): Any? =
        (adLoaderMap[placementTag] as? NimbusController)?.bannerView != null

    override suspend fun loadInterstitialAd(placementTag: String): Any? =
        (adLoaderMap[placementTag] as? NimbusController)?.format == Format.INTERSTITIAL_PORT

    override fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean {
        val controller = adLoaderMap[placementTag] as? NimbusController ?: return false
        return controller.showInterstitial(activity, controller.adUnitId)
    }

    /**
     * Consent is checked on every resume: while the platform still requires it, the form is
     * loaded and shown, and shown again after each dismissal.
     */
    override fun onActivityResume(activity: PresenterBaseActivity<*>) {
        AdMobProvider.updateConsentInfo(
            activity,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                UserMessagingPlatform.loadConsentForm(
                    activity,
                    NimbusConsentFormListener(this, activity),
                    ConsentFormLoadErrorListener()
                )
            },
            HornetApplicationLambda()
        )
    }

    class NimbusMRecAd : MRecAd(PROVIDER)

    companion object {
        const val PROVIDER = "nimbus"
        private const val PUBLISHER_KEY = "YOUR_NIMBUS_PUBLISHER_KEY"
        private const val API_KEY = "YOUR_NIMBUS_API_KEY"
        private var shouldInit = true
    }
}
