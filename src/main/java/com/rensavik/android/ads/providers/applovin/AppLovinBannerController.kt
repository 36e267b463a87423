/*
 * Wraps one AppLovin MAX banner or MREC view for a tag. createBanner builds the view against the
 * current activity and stores it. loadBanner and attachBanner both need that stored view, so
 * createBanner must run first, with isMrec already set. The view's load results go to the optional
 * AdControllerCallBack under this controller's tag.
 */
package com.rensavik.android.ads.providers.applovin

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.ads.providers.AdControllerCallBack
import com.rensavik.android.commons.extensions.debug

class AppLovinBannerController(tag: String = "", adUnitId: String = "YOUR_AD_UNIT_ID"
) : AppLovinController(tag, adUnitId) {

    var bannerView: MaxAdView? = null
    /**
     * Read only inside createBanner, so changing it later does not change a view that already
     * exists.
     */
    var isMrec: Boolean = false
    var adControllerCallBack: AdControllerCallBack? = null

    init {
        debug("init", this)
    }

    fun createBanner(adUnitId: String): MaxAdView? {
        // With no current activity, no view is built and bannerView keeps its old value, so a
        // first call leaves loadBanner returning false.
        val activity = HornetApplication.currentActivity ?: return null
        // Overwrites the id given to the constructor, so later debug output and callers see the id
        // actually used.
        this.adUnitId = adUnitId
        debug("d>>> appLovin.createBanner ${adUnitId}", activity)
        val adView = if (isMrec) MaxAdView(adUnitId, MaxAdFormat.MREC, activity) else MaxAdView(adUnitId, activity)
        // Makes this controller the listener, which is how the SDK's load outcome reaches
        // onAdLoaded and onAdLoadFailed below.
        adView.setListener(this)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val heightPx = activity.resources.getDimensionPixelSize(R.dimen.banner_height)
        // MREC is 300 by 250 dp, a regular banner spans the full width
        val params = if (isMrec) {
            FrameLayout.LayoutParams(AppLovinSdkUtils.dpToPx(activity, 300), AppLovinSdkUtils.dpToPx(activity, 250))
        } else {
            FrameLayout.LayoutParams(width, heightPx)
        }
        adView.layoutParams = params
        adView.setBackgroundColor(Color.WHITE)
        bannerView = adView
        return adView
    }

    /**
     * True only means a load was requested; success or failure arrives later through the listener.
     */
    fun loadBanner(): Boolean {
        val view = bannerView ?: return false
        debug("d>>> applovin.load ${adUnitId}", this)
        view.loadAd()
        return true
    }

    /**
     * Impression is reported together with loaded on every successful load, not from a separate
     * display event.
     */
    override fun onAdLoaded(ad: MaxAd) {
        val loader = adControllerCallBack
        val tag = tag
        loader?.onAdLoaded(tag)
        loader?.onAdImpression(tag)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adControllerCallBack?.onAdFailed(tag)
    }


    companion object {
        /**
         * Does nothing if the controller has no view. A null container is a no-op. Otherwise the
         * container's old children are removed, so it shows only this banner.
         */
        fun attachBanner(controller: AppLovinBannerController,
            container: ViewGroup? = null) {
            val adView = controller.bannerView ?: return
            container?.removeAllViews()
            container?.addView(adView)
        }
    }
}
