/*
 * Runs a per-placement auction among the bidders listed in remote config and forwards the winning
 * bidder's ad to an outer controller. setup builds the bidder and provider lists. Each load call
 * then runs runAuction, which collects one BidResult per bidder, picks the highest and either lets
 * that bidder proceed or reports adFailed. The winner is kept in winningBids, keyed by placement
 * tag, and adLoaded, showFullscreenPlacement and getPlacementView all find the winning bidder
 * through that map. setup must run before any auction, or the empty bidder list yields a single
 * None result and a no_fill failure.
 */
package com.rensavik.android.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View

import com.rensavik.android.HornetApplication
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.android.analytics.being
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.bidders.BidResult
import com.rensavik.commons.ads.google.NativeAdWrapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeout

/**
 * Acts both as a provider, so it can be driven like any other ad source, and as the callback
 * target passed to each wrapped provider's init, receiving their load events.
 */
class AuctionController(name: String) : AdProvider(), AdController {
    companion object {
        /**
         * Registry keyed by string and shared by all instances through the companion object;
         * nothing in this class writes to it.
         */
        @JvmStatic
        val controllers = HashMap<String, AuctionController>()
    }

    /**
     * Derived from biddersList in setup, with one entry per bidder, and used to fan out
     * createPlacement.
     */
    private var providersList = listOf<AdProvider?>()
    private var biddersList = listOf<HornetBidder>()

    /**
     * Holds the winning bid per placement tag; it is cleared at each auction start and after a
     * successful fullscreen show.
     */
    private val winningBids = HashMap<String, BidResult<*>>()
    /**
     * Holds the auction start time in epoch milliseconds per placement tag, for the overall
     * duration metric.
     */
    private val bidStartTimes = HashMap<String, Long>()

    /**
     * The returned value is fixed; the outcome reaches the caller through adLoaded or adFailed.
     */
    override suspend fun loadInterstitialAd(placementTag: String): Boolean? {
        runAuction(placementTag, PlacementType.INTERSTITIAL)
        return false
    }

    override suspend fun loadBannerAd(placementTag: String): Boolean? {
        runAuction(placementTag, PlacementType.BANNER)
        return true
    }

    override suspend fun loadMRecAd(placementTag: String): Boolean? {
        runAuction(placementTag, PlacementType.MREC)
        return true
    }

    /**
     * Native ads are not auctioned, and no bidder is asked.
     */
    override suspend fun loadNativeAd(placementTag: String): Boolean? {
        return false
    }

    override fun createVideoPlacement(context: Context, placementTag: String) {

    }

    override fun loadVideoAd(placementTag: String) {

    }

    /**
     * Every wrapped provider gets the placement, and the result is true whatever they do.
     */
    override fun createPlacement(placementTag: String, placementType: PlacementType, context: Context?): Boolean {
        Log.d(getProvider(), "${getProvider()} creating bids for $placementTag for ${biddersList.joinToString(" ,") { it.adBidder }}")
        providersList.forEach {
            it?.createPlacement(placementTag, placementType, context)
        }
        return true
    }

    override fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean {
        // Matches a bidder by name against the winner recorded for this tag; with no recorded
        // winner nothing matches and false is returned.
        val bidder = biddersList.firstOrNull { it.adBidder == winningBids[placementTag]?.bidder }
        if (bidder?.provider?.showFullscreenPlacement(activity, placementTag) == true) {
            // Dropping the winner means a second show for the same tag fails until a new auction
            // produces a winner.
            winningBids.remove(placementTag)
            return true
        }
        return false
    }

    override fun getProvider(): String {
        return "hornet-bidder"
    }

    override fun getPlacementView(placementTag: String): View? {
        return biddersList.firstOrNull { it.adBidder == winningBids[placementTag]?.bidder }?.provider?.getPlacementView(placementTag)
    }

    override fun onActivityPause(activity: PresenterBaseActivity<*>) {

    }

    override fun onActivityResume(activity: PresenterBaseActivity<*>) {

    }

    override fun setup(application: Application) {
        Log.d(getProvider(), "${getProvider()} setup started")
        // For each bidder name the config returns, gets its provider, calls init with this
        // instance as callback target, then wraps it as a bidder; a missing config leaves both
        // lists empty.
        biddersList = FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getAllUniqueBiddersForProvider(getProvider())?.map {
            AdControllerImpl.getProvider(it).also { adProvider ->
                adProvider.init(application, this)
            }.let { adProvider -> AdControllerImpl.getAdBidder(adProvider, it) }
        } ?: listOf()

        providersList = biddersList.map { it.provider }
        Log.d(getProvider(), "Setup completed for bidders: ${biddersList.joinToString(" ,") { it.adBidder }}")
    }

    override fun getProductionAdUnitId(placementTag: String): String {
        return ""
    }

    override fun addPersonalTargetingParameter(pair: Pair<String, List<String>>) {
        //empty
    }

    override fun addContextualTargetingParameter(pair: Pair<String, List<String>>) {
        //empty
    }

    override fun setAge(age: Int) {
        //empty
    }

    override fun setGender(gender: String) {
        //empty
    }

    override fun adStartedLoading(placementTag: String, adProvider: String) {
        return
    }

    /**
     * Pause and resume events pass straight through to the outer controller, which may be null.
     */
    override fun pausedForAd(placementTag: String, adProvider: String) {
        controller?.pausedForAd(placementTag, adProvider)
    }

    override fun resumedForAd(placementTag: String, adProvider: String) {
        controller?.resumedForAd(placementTag, adProvider)
    }

    override fun adLoaded(placementTag: String, adProvider: String, wrapper: NativeAdWrapper?) {
        // Only the first load callback after a win is forwarded; later ones, or loads for a tag
        // without a winner, are dropped.
        if ((winningBids[placementTag]?.completed) == false) {
            winningBids[placementTag]?.completed = true
            // Duration is in seconds since the auction started, so 2500 ms gives 2.5; without a
            // start time it reports 0.
            addEventArguments(placementTag, being("${getProvider()}_duration", bidStartTimes[placementTag]?.let { ((System.currentTimeMillis() - (it)) / (1.0 * 1000) )} ?: 0))
            controller?.adLoaded(placementTag, getProvider(), wrapper)
        }
    }

    /**
     * Failures are always forwarded, under this controller's provider name rather than the failing
     * bidder's.
     */
    override fun adFailed(placementTag: String, adProvider: String, message: String) {
        addEventArguments(placementTag, being("${getProvider()}_duration", bidStartTimes[placementTag]?.let { ((System.currentTimeMillis() - (it)) / (1.0 * 1000) )} ?: 0))
        controller?.adFailed(placementTag, getProvider(), message)
    }

    suspend fun runAuction(placementTag: String, placementType: PlacementType, activity: Activity? = HornetApplication.currentActivity) {
        Log.d(getProvider(), "${getProvider()} auction started for $placementTag")
        // Both values are required: the not-null assertion throws if the config or the entry is
        // absent, before any bidding starts.
        val threshold = (FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getThresholdForProvider(placementTag, getProvider()))!!
        val timeout = (FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getTimeoutForProvider(placementTag, getProvider()))!!
        bidStartTimes[placementTag] = System.currentTimeMillis()
        winningBids.remove(placementTag)

        // With no bidders, a single None result is produced so the selection below still has an
        // element.
        val deferredResults = CoroutineScope(Dispatchers.Default).run {
            if (biddersList.isEmpty()) {
                listOf(BidResult.None()).map { async { it } }
            } else {
                biddersList.map {
                    // supervisorScope returns only after its async child finishes, so each
                    // bidder's bid completes before the next bidder starts; awaitAll then collects
                    // results that are already finished.
                    supervisorScope {
                        async {
                            try {
                                // Each bidder gets its own timeout; exceeding it throws
                                // TimeoutCancellationException, which is caught below and recorded
                                // as a timeout error with a null result.
                                withTimeout(timeout) {
                                    val startTime = System.currentTimeMillis()
                                    // A null activity, or a bidder without a unit ID in the
                                    // config, yields a null result and records an error argument.
                                    if (activity == null) {
                                        addEventArgument(placementTag, being("${getProvider()}-${it.adBidder}_error", "Hornet: no context"))
                                        Log.d(getProvider(), "${getProvider()} auction failed due to no context")
                                        return@withTimeout null
                                    }
                                    val id = FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getBidder(placementTag, getProvider(), it.adBidder)?.id
                                    if (id == null) {
                                        addEventArgument(placementTag, being("${getProvider()}-${it.adBidder}_error", "Hornet: no unit ID"))
                                        Log.d(getProvider(), "${it}.adBidder auction failed due to no unit ID")
                                        return@withTimeout null
                                    }
                                    val result = it.makeBid(placementTag, id, placementType, activity)
                                    // For a returned result, records its own duration in seconds,
                                    // its bid amount when successful and any error message.
                                    result?.run {
                                        val errorMessage = this.errorMessage
                                        val duration = ((System.currentTimeMillis() - startTime) / (1.0 * 1000))
                                        addEventArgument(placementTag, being("${getProvider()}-${it.adBidder}_duration", duration))
                                        if (success) addEventArgument(placementTag, being("${getProvider()}-${it.adBidder}_bid", bidAmount))
                                        errorMessage?.run {
                                            addEventArgument(placementTag, being("${getProvider()}-${it.adBidder}_error", errorMessage))
                                        }
                                    }
                                    return@withTimeout run { result ?: run {
                                        addEventArgument(placementTag, being("${getProvider()}-${it.adBidder}_error", "Hornet: no unit ID"))
                                        Log.d(getProvider(), "${it}.adBidder auction failed due to no unit ID")
                                        return@withTimeout null
                                    } }
                                }
                            } catch (e: TimeoutCancellationException) {
                                addEventArgument(placementTag, being("${getProvider()}-${it.adBidder}_error", "timeout"))
                                null
                            } catch (e: Exception) {
                                // Any other exception also becomes a null result, with the
                                // exception message recorded.
                                addEventArgument(placementTag, being("${getProvider()}-${it.adBidder}_error", e.message.toString()))
                                null
                            }
                        }
                    }
                }
            }
        }
        val bidResults = deferredResults.awaitAll()

        Log.d(getProvider(), "${getProvider()} auction result for $placementTag: ${bidResults.joinToString { it.toString() }}")
        // Failed bids count as 0.0; on a tie the earlier result wins
        val winner = bidResults.maxBy { it?.bidAmount ?: 0.0 }
        // maxBy yields null when the top-ranked entry is null: for [null, a bid of 0.0] both rank
        // 0.0, the null comes first, and the auction ends in no_fill.
        if (winner == null) {
            adFailed(placementTag, getProvider(), "no_fill")
            return
        }

        // Stored before the branch below, so even a None or below-threshold winner is recorded for
        // this tag.
        winningBids[placementTag] = winner

        when {
            (winner is BidResult.None) -> {
                Log.d(getProvider(), "${getProvider()} auction result for $placementTag no bidders found")
                adFailed(placementTag, getProvider(), "no_fill")
            }
            // The bid must be strictly above the threshold: with a threshold of 0.5, a bid of 0.5
            // falls to bid_below_threshold.
            winner.bidAmount > threshold -> {
                val adBidder = biddersList.firstOrNull { it.adBidder == winner.bidder }
                if (adBidder != null) {
                    winner.bidId.let { bidId ->
                        Log.d(adBidder.TAG, "Won the bid: ${adBidder.adBidder}")
                        // The bidder proceeds only if it still holds a pending bid under the
                        // winner's bid id; otherwise no callback is issued here.
                        adBidder.pendingBids.let { pendingBids ->
                            if (pendingBids.containsKey(bidId)) {
                                adBidder.proceedWithBid(pendingBids[bidId]!!)
                            }
                        }
                    }
                } else {
                    // Reached when the winner names a bidder that is not in biddersList.
                    adFailed(placementTag, getProvider(), "no_fill")
                }
            }
            else -> adFailed(placementTag, getProvider(), "bid_below_threshold")
        }
    }

    /**
     * MRec wrapper carrying this controller's provider name; getMRecAdForProvider returns a new
     * instance on each call.
     */
    class HornetBidderMrecAd: MRecAd("hornet-bidder")
    override fun getMRecAdForProvider(): MRecAd = HornetBidderMrecAd()
}
