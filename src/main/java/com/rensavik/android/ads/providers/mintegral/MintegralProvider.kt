/*
 * Wraps the Mintegral SDK as an ad provider: setup initialises the SDK once per app,
 * createPlacement builds an interstitial handler or banner view per placement reference and stores
 * it in the shared adLoaderMap, and later calls look that entry up to show it or return its view.
 * SDK listener callbacks are forwarded to the BaseProvider hooks for load success, failure,
 * impression, open and close, all keyed by the placement reference. createPlacement must run with
 * a non-null context before showFullscreenPlacement or getPlacementView can find anything.
 */
package com.rensavik.android.ads.providers.mintegral

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.BaseProvider
import com.rensavik.android.commons.extensions.isStaging
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.utils.ScreenUtils
import com.rensavik.commons.ads.PlacementType
import com.mbridge.msdk.MBridgeConstans
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.SDKInitStatusListener

/**
 * getProvider reports the constructor value, while MintegralMrecAd always uses the companion
 * constant, so the two differ if a non-default name is passed.
 */
class MintegralProvider(private val providerName: String = "mintegral") : BaseProvider() {
    override fun getProvider(): String = providerName

    companion object {
        @JvmField
        val provider = "mintegral"
    }

    /**
     * These load methods return true straight away and neither call the SDK nor touch adLoaderMap;
     * the SDK objects are created in createPlacement instead.
     */
    override suspend fun loadInterstitialAd(placementReference: String): Any =
        true

    override suspend fun loadBannerAd(placementReference: String): Any =
        true

    override suspend fun loadMRecAd(placementReference: String): Any =
        true

    override fun addPersonalTargetingParameter(parameter: Pair<String, List<String>>) {}

    override fun addContextualTargetingParameter(parameter: Pair<String, List<String>>) {}

    override fun setGender(gender: String) {}

    override fun setAge(age: Int) {}

    /**
     * Shows only when the stored entry is an interstitial handler whose bid is ready; a banner
     * entry, a missing tag or a bid that is not ready all return false without side effects.
     */
    override fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean {
        val handler = adLoaderMap[placementTag]

        if (handler is MBBidNewInterstitialHandler && handler.isBidReady) {
            handler.showFromBid()
            return true
        }

        return false
    }

    override fun getMRecAdForProvider(): MRecAd {
        return MintegralMrecAd()
    }

    /**
     * Initialisation is skipped entirely unless MintegeralSdkController.shouldInit is true, so
     * repeated setup calls depend on that flag for whether the SDK is initialised again.
     */
    override fun setup(application: Application) {
        if (MintegeralSdkController.shouldInit) {
            // SDK debug mode follows the staging check, so it is on for staging builds and off
            // otherwise.
            MBridgeConstans.DEBUG = isStaging()

            val sdk = MBridgeSDKFactory.getMBridgeSDK()
            val map = sdk.getMBConfigurationMap(
                "YOUR_MINTEGRAL_APP_ID",
                "YOUR_MINTEGRAL_APP_KEY",
                "YOUR_MINTEGRAL_SECRET"
            )

            sdk.init(
                map,
                application,
                object : SDKInitStatusListener {
                    override fun onInitSuccess() {}

                    override fun onInitFail(errorMsg: String?) {}
                }
            )
        }
    }

    /**
     * Returns whether any entry exists for the reference after the attempt, not whether this call
     * created one: with a null context on a second call the old entry stays and the result is
     * still true.
     */
    override fun createPlacement(
        placementReference: String,
        placementType: PlacementType,
        context: Context?
    ): Boolean {
        var newAd: Any? = null

        when (placementType) {
            PlacementType.INTERSTITIAL -> {
                // With a null context the handler is null, the listener is never attached through
                // the safe call, and nothing is stored.
                newAd = context?.let { MBBidNewInterstitialHandler(it, getAdUnitId(placementReference), placementReference) }
                newAd?.setInterstitialVideoListener(object : NewInterstitialListener {
                    override fun onResourceLoadSuccess(p0: MBridgeIds?) {
                        // Load success is reported with a null second argument, and failures are
                        // given a fixed fallback text so adLoadFailed always receives a non-null
                        // message.
                        adLoadSuccess(placementReference, null)
                    }

                    override fun onResourceLoadFail(p0: MBridgeIds?, errorMsg: String?) {
                        adLoadFailed(placementReference, errorMsg ?: "Unknown Mintegral Interstitial Error")
                    }

                    override fun onAdShow(p0: MBridgeIds?) {
                        // Opening and closing are reported on onAdShow and onAdClose; the other
                        // callbacks, including onShowFail, forward nothing.
                        fullscreenAdOpened(placementReference)
                    }

                    override fun onShowFail(p0: MBridgeIds?, errorMsg: String?) {

                    }

                    override fun onAdClose(p0: MBridgeIds?, p1: RewardInfo?) {
                        fullscreenAdClosed(placementReference)
                    }

                    override fun onVideoComplete(p0: MBridgeIds?) {}

                    override fun onAdClicked(p0: MBridgeIds?) {

                    }

                    override fun onEndcardShow(p0: MBridgeIds?) {

                    }

                    override fun onLoadCampaignSuccess(p0: MBridgeIds?) {

                    }

                    override fun onAdCloseWithNIReward(p0: MBridgeIds?, p1: RewardInfo?) {

                    }

                })
            }

            PlacementType.BANNER -> {
                newAd = context?.let {
                    MBBannerView(it).apply {
                        setRefreshTime(60)
                        // Phone picks 320x50, tablet picks 768x90, and any other size value falls
                        // back to 320x50, so a banner is always created with a known size.
                        val size = when(getPlacementSizeForPlacementType(PlacementType.BANNER)) {
                            AdProvider.PlacementSize.PHONE_BANNER -> {
                                BannerSize(4, 320, 50)
                            }
                            AdProvider.PlacementSize.TABLET_BANNER -> {
                                BannerSize(1, 768, 90)
                            }
                            else -> {
                                BannerSize(4, 320, 50)
                            }
                        }
                        // init runs after the size is chosen and before the listener is set, all
                        // inside apply on the same new view.
                        init(
                            size,
                            getAdUnitId(placementReference),
                            placementReference
                        )
                        setBannerAdListener(object: BannerAdListener {
                            override fun onLoadFailed(p0: MBridgeIds?, errorMsg: String?) {
                                adLoadFailed(placementReference, errorMsg ?: "Unknown Mintegral Banner Error")
                            }

                            override fun onLoadSuccessed(p0: MBridgeIds?) {
                                adLoadSuccess(placementReference, null)
                            }

                            // The SDK's impression callback is what drives adShown for banners,
                            // not the load callback.
                            override fun onLogImpression(p0: MBridgeIds?) {
                                adShown(placementReference)
                            }

                            override fun onClick(p0: MBridgeIds?) {

                            }

                            override fun onLeaveApp(p0: MBridgeIds?) {

                            }

                            override fun showFullScreen(p0: MBridgeIds?) {
                            }

                            override fun closeFullScreen(p0: MBridgeIds?) {

                            }

                            override fun onCloseBanner(p0: MBridgeIds?) {

                            }

                        })
                    }
                }
            }

            // MREC placements reuse MBBannerView with a fixed 300x250 size instead of the phone or
            // tablet lookup used for banners.
            PlacementType.MREC -> {
                newAd = context?.let {
                    MBBannerView(it).apply {
                        setRefreshTime(60)
                        // Size the banner to 300x250 dp once it is attached to a parent
                        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            // Layout params exist only once a parent has added the view, so sizing
                            // waits for attachment; if they are still null nothing changes. The
                            // conversion uses the outer context it, not the view passed in.
                            override fun onViewAttachedToWindow(v: View) {
                                layoutParams?.apply {
                                    width = ScreenUtils.convertDIPToPixels(it, 300)
                                    height = ScreenUtils.convertDIPToPixels(it, 250)
                                }
                            }

                            override fun onViewDetachedFromWindow(v: View) {

                            }

                        })
                        // The SDK is also given a 300x250 size here, matching the dp values
                        // applied on attach.
                        init(
                            BannerSize(2, 300, 250),
                            getAdUnitId(placementReference),
                            placementReference
                        )
                        setBannerAdListener(object: BannerAdListener {
                            override fun onLoadFailed(p0: MBridgeIds?, errorMsg: String?) {
                                adLoadFailed(placementReference, errorMsg ?: "Unknown Mintegral MRec Error")
                            }

                            override fun onLoadSuccessed(p0: MBridgeIds?) {
                                adLoadSuccess(placementReference, null)
                            }

                            override fun onLogImpression(p0: MBridgeIds?) {
                                adShown(placementReference)
                            }

                            override fun onClick(p0: MBridgeIds?) {

                            }

                            override fun onLeaveApp(p0: MBridgeIds?) {

                            }

                            override fun showFullScreen(p0: MBridgeIds?) {
                            }

                            override fun closeFullScreen(p0: MBridgeIds?) {

                            }

                            override fun onCloseBanner(p0: MBridgeIds?) {

                            }

                        })
                    }
                }
            }

            else -> {
                // Unsupported placement types are only logged; no entry is added, so the return
                // value reflects any earlier entry for the same reference.
                Crashlytics.log(
                    "HornetApp",
                    "Failed to create ad placement $placementReference: Invalid format"
                )
            }
        }

        // A null result never overwrites an existing entry, while a new object replaces any
        // previous one under the same reference.
        if (newAd != null) {
            adLoaderMap[placementReference] = newAd
        }

        return adLoaderMap[placementReference] != null
    }

    /**
     * Only banner and MREC entries are views; an interstitial handler fails the safe cast and
     * yields null.
     */
    override fun getPlacementView(placementTag: String): View? {
        return adLoaderMap[placementTag] as? MBBannerView
    }

    override fun onActivityPause(activity: PresenterBaseActivity<*>) {}

    override fun onActivityResume(activity: PresenterBaseActivity<*>) {}

    /**
     * Tagged with the companion constant rather than the instance's providerName.
     */
    class MintegralMrecAd : MRecAd(MintegralProvider.provider)
}
