/*
 * Keeps the InMobi interstitial, banner and MREC objects that other code assigns to its three
 * public fields, and serves them. getPlacementView picks the banner or the MREC by the size that
 * PlacementSize derives from the tag, and showFullscreenPlacement shows the interstitial only once
 * it reports ready. The SDK is set up at most once per process through the companion flag.
 * Targeting parameters are stored in the base class maps.
 */
package com.rensavik.android.ads.providers.inmobi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.sdk.InMobiSdk
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.BaseProvider
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.commons.ads.PlacementType

/**
 * Provider for InMobi. Its ads come through bidding: InmobiBidder creates the interstitial,
 * banner or MREC for a bid and loads the one that wins, so this provider only keeps them and
 * shows them.
 */
class InmobiProvider : BaseProvider() {

    /**
     * Assigned from outside this class. While a field is null, the matching view lookup or show
     * call yields nothing.
     */
    var interstitial: InMobiInterstitial? = null
    var banner: InMobiBanner? = null
    var mrec: InMobiBanner? = null

    override fun getProvider(): String = PROVIDER

    override fun setup(application: Application) {
        if (shouldInit) {
            // The flag is cleared before the SDK call, so a failed initialisation is only logged
            // and never retried in this process.
            shouldInit = false
            InMobiSdk.init(application, ACCOUNT_ID, null) { error ->
                if (error != null) {
                    Crashlytics.log("HornetApp", "InMobi initialisation failed: ${error.message}")
                }
            }
        }
    }

    override fun addPersonalTargetingParameter(parameter: Pair<String, List<String>>) {
        // An existing key is overwritten, so the last value list given for a name wins; the same
        // holds for the contextual map below.
        personalTargetingInfo[parameter.first] = parameter.second
    }

    override fun addContextualTargetingParameter(parameter: Pair<String, List<String>>) {
        contextualTargetingInfo[parameter.first] = parameter.second
    }

    override fun setAge(age: Int) {
        InMobiSdk.setAge(age)
    }

    /**
     * The ad objects are made per bid, so a placement of a supported type is always ready.
     */
    override fun createPlacement(placementReference: String, placementType: PlacementType, context: Context?): Boolean =
        when (placementType) {
            PlacementType.INTERSTITIAL, PlacementType.BANNER, PlacementType.MREC -> true
            else -> {
                Crashlytics.log("HornetApp", "Failed to create ad placement $placementReference: Invalid format")
                false
            }
        }

    /**
     * Phone and tablet banners share the one banner object; any other size, including that of an
     * unknown tag, gives null.
     */
    override fun getPlacementView(placementTag: String): View? = when (PlacementSize.getSize(placementTag)) {
        PlacementSize.PHONE_BANNER, PlacementSize.TABLET_BANNER -> banner
        PlacementSize.MREC -> mrec
        else -> null
    }

    override fun getMRecAdForProvider(): MRecAd = InmobiMRecAd()

    override fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean {
        val ad = interstitial ?: return false
        // An interstitial that exists but hasn't finished loading returns false without showing
        // anything.
        if (!ad.isReady) return false
        ad.show()
        return true
    }

    /**
     * Nothing is forwarded to InMobi on pause or resume.
     */
    override fun onActivityPause(activity: PresenterBaseActivity<*>) {}

    override fun onActivityResume(activity: PresenterBaseActivity<*>) {}

    class InmobiMRecAd : MRecAd(PROVIDER)

    companion object {
        const val PROVIDER = "inmobi"
        private const val ACCOUNT_ID = "YOUR_INMOBI_ACCOUNT_ID"
        /**
         * Lives in the companion, so every instance of the provider shares it.
         */
        private var shouldInit = true
    }
}
