/*
 * Runs a bid through the InMobi SDK for interstitial, banner or MREC placements, then turns a
 * winning bid into a full ad load. bid switches to the main thread and builds the SDK ad object
 * for the placement type. It stores that object on the provider, attaches a listener and calls
 * preload. The listener's fetch callbacks complete a CompletableDeferred that bid awaits, while
 * its load, impression and load-failure callbacks report to the provider. proceedWithBid acts on
 * the ad object that bid stored on the provider for that placement size, and getBid reads the
 * price out of the AdMetaInfo carried by a bid result.
 */
package com.rensavik.android.ads.providers.inmobi

import android.content.Context
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.bidders.BidResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.PreloadManager
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.ads.listeners.InterstitialAdEventListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.withContext

/**
 * The provider's interstitial, banner and mrec fields are written here, and each bid call replaces
 * the field for its type.
 */
class InmobiBidder(override val provider: InmobiProvider) : HornetBidder(provider) {
    override val adBidder: String
        get() = "inmobi"

    /**
     * Each listener is held as a field so it stays referenced after bid returns, and it is
     * replaced on every bid of its type.
     */
    private var interstitialEventListener: InterstitialAdEventListener? = null
    private var bannerEventListener: BannerAdEventListener? = null
    private var mrecEventListener: BannerAdEventListener? = null

    override suspend fun bid(placementTag: String, unitId: String, type: PlacementType, context: Context): BidResult<*>? {
        // The whole bid runs on the main dispatcher, so the SDK objects are created there, and
        // awaiting the deferred suspends rather than blocks that thread.
        return withContext(Dispatchers.Main) {
            val deferred = CompletableDeferred<BidResult<*>?>()
            // A fetch success completes the deferred with a bid result built from the meta info,
            // and a failure completes it with null. Because a CompletableDeferred completes only
            // once, any later callback leaves the first result in place.
            val bidCallback: (AdMetaInfo?) -> Unit = ({
                deferred.completeWith(Result.success(it?.let {
                    createBidResult(placementTag, unitId, it, true, null)
                }))
            })

            // The unit id must parse as a Long: "123456" yields an ad object, while "abc", or a
            // placement type outside the three handled ones, yields a null manager, and the SDK is
            // never called.
            val manager: PreloadManager? = unitId.toLongOrNull()
                ?.let { unitId ->
                    when (type) {
                        PlacementType.INTERSTITIAL -> {
                            interstitialEventListener = object : InterstitialAdEventListener() {
                                override fun onAdFetchSuccessful(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
                                    super.onAdFetchSuccessful(inMobiInterstitial, adMetaInfo)
                                    bidCallback(adMetaInfo)
                                }

                                override fun onAdLoadFailed(
                                    inMobiInterstitial: InMobiInterstitial, inMobiAdRequestStatus: InMobiAdRequestStatus
                                ) {
                                    super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus)
                                    // A null status message is reported as an empty string.
                                    provider.adLoadFailed(placementTag, inMobiAdRequestStatus.message ?: "")
                                }

                                override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
                                    super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo)
                                    provider.adLoadSuccess(placementTag, null)
                                }

                                override fun onAdImpression(inMobiInterstitial: InMobiInterstitial) {
                                    super.onAdImpression(inMobiInterstitial)
                                    provider.adShown(placementTag)
                                }

                                // A fetch failure completes the bid with null, which bid then
                                // turns into the fallback result.
                                override fun onAdFetchFailed(
                                    p0: InMobiInterstitial,
                                    p1: InMobiAdRequestStatus
                                ) {
                                    bidCallback(null)
                                }
                            }
                            // The interstitial takes its listener in the constructor, whereas the
                            // banner and MREC attach theirs with setListener after creation.
                            provider.interstitial = InMobiInterstitial(context, unitId, interstitialEventListener!!)
                            provider.interstitial!!.preloadManager
                        }

                        PlacementType.BANNER -> {
                            provider.banner = InMobiBanner(context, unitId)
                            // Banner placements are always requested at 320 by 50, whatever the
                            // device.
                            provider.banner!!.setBannerSize(320, 50)

                            bannerEventListener = object : BannerAdEventListener() {
                                override fun onAdFetchSuccessful(inMobiBanner: InMobiBanner, adMetaInfo: AdMetaInfo) {
                                    super.onAdFetchSuccessful(inMobiBanner, adMetaInfo)
                                    bidCallback.invoke(adMetaInfo)
                                }

                                override fun onAdFetchFailed(inMobiBanner: InMobiBanner, inMobiAdRequestStatus: InMobiAdRequestStatus) {
                                    super.onAdFetchFailed(inMobiBanner, inMobiAdRequestStatus)
                                    bidCallback.invoke(null)
                                }

                                override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner, adMetaInfo: AdMetaInfo) {
                                    super.onAdLoadSucceeded(inMobiBanner, adMetaInfo)
                                    provider.adLoadSuccess(placementTag, null)
                                }

                                override fun onAdLoadFailed(inMobiBanner: InMobiBanner, inMobiAdRequestStatus: InMobiAdRequestStatus) {
                                    super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus)
                                    provider.adLoadFailed(placementTag, inMobiAdRequestStatus.message ?: "")
                                }

                                override fun onAdImpression(inMobiBanner: InMobiBanner) {
                                    super.onAdImpression(inMobiBanner)
                                    provider.adShown(placementTag)
                                }
                            }
                            // The listener is attached before preload is called, so the fetch
                            // callbacks of this request reach bidCallback.
                            provider.banner!!.setListener(bannerEventListener!!)
                            provider.banner!!.preloadManager
                        }

                        PlacementType.MREC -> {
                            provider.mrec = InMobiBanner(context, unitId)
                            // MREC placements use the 300 by 250 size.
                            provider.mrec!!.setBannerSize(300, 250)

                            mrecEventListener = object : BannerAdEventListener() {
                                override fun onAdFetchSuccessful(inMobiBanner: InMobiBanner, adMetaInfo: AdMetaInfo) {
                                    super.onAdFetchSuccessful(inMobiBanner, adMetaInfo)
                                    bidCallback.invoke(adMetaInfo)
                                }

                                override fun onAdFetchFailed(inMobiBanner: InMobiBanner, inMobiAdRequestStatus: InMobiAdRequestStatus) {
                                    super.onAdFetchFailed(inMobiBanner, inMobiAdRequestStatus)
                                    bidCallback.invoke(null)
                                }

                                override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner, adMetaInfo: AdMetaInfo) {
                                    super.onAdLoadSucceeded(inMobiBanner, adMetaInfo)
                                    provider.adLoadSuccess(placementTag, null)
                                }

                                override fun onAdLoadFailed(inMobiBanner: InMobiBanner, inMobiAdRequestStatus: InMobiAdRequestStatus) {
                                    super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus)
                                    provider.adLoadFailed(placementTag, inMobiAdRequestStatus.message ?: "")
                                }

                                override fun onAdImpression(inMobiBanner: InMobiBanner) {
                                    super.onAdImpression(inMobiBanner)
                                    provider.adShown(placementTag)
                                }
                            }
                            provider.mrec!!.setListener(mrecEventListener!!)
                            provider.mrec!!.preloadManager
                        }

                        else -> {null}
                    }
                }

            // preload starts the fetch, and await resumes only when a fetch callback completes the
            // deferred or the coroutine is cancelled.
            if (manager != null) {
                manager.preload()
                // A null outcome falls back to createBidResult(placementTag, unitId), the same
                // result produced when no manager exists.
                deferred.await() ?: createBidResult(placementTag, unitId)
            } else {
                createBidResult(placementTag, unitId)
            }
        }
    }

    override fun proceedWithBid(result: BidResult<*>): Unit? {
        // The size is derived from the placement tag, so phone and tablet banner tags both map to
        // the single banner object created by bid.
        when (AdProvider.PlacementSize.getSize(result.placementTag)) {
            AdProvider.PlacementSize.FULLSCREEN -> {
                // Safe calls make this a no-op when bid has not yet stored an ad object for this
                // size.
                provider.interstitial?.preloadManager?.load()
            }
            AdProvider.PlacementSize.PHONE_BANNER, AdProvider.PlacementSize.TABLET_BANNER -> {
                provider.banner?.preloadManager?.load()
            }
            AdProvider.PlacementSize.MREC -> {
                provider.mrec?.preloadManager?.load()
            }
            else -> {}
        }
        // Unit is always returned, including for sizes that match no branch.
        return Unit
    }
    override fun getBid(info: Any?): Double {
        // info must be the AdMetaInfo of an InMobi bid; any other type or a null value throws
        // instead of returning a price.
        return (info as AdMetaInfo).bid
    }

    companion object
}
