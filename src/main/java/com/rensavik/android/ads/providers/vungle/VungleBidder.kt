/*
 * Runs one bid for one placement. It creates the placement on the main thread, collects a Vungle
 * bidding token, builds the OpenRTB request for the placement type, and posts it on the IO
 * dispatcher. The response's bid becomes the BidResult. A refused placement, a missing token, an
 * unsupported type, no bid, or an exception during the request each end in a BidResult without a
 * bid rather than a throw. getBid later reads the price from the result's data, and proceedWithBid
 * loads its markup into the placement's ad. One lazily made OkHttp client serves all instances.
 */
package com.rensavik.android.ads.providers.vungle

import android.content.Context
import android.os.Build
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.android.commons.constant.Constants
import com.rensavik.android.models.net.openrtb.OpenRTBBannerRequest
import com.rensavik.android.models.net.openrtb.OpenRTBInterstitialRequest
import com.rensavik.android.models.net.openrtb.OpenRTBMRecRequest
import com.rensavik.android.models.net.openrtb.OpenRTBRequest
import com.rensavik.android.models.net.openrtb.OpenRTBResponse
import com.rensavik.android.utils.JsonUtils
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.bidders.BidResult
import com.vungle.ads.BannerAd
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.InterstitialAd
import com.vungle.ads.VungleAds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.HttpURLConnection
import java.util.Locale

/**
 * Bids for Vungle over OpenRTB: the SDK's bidding token goes in an OpenRTB request to the
 * provider's endpoint, whose first bid is the price; the won bid's markup is loaded into the
 * placement's ad.
 */
class VungleBidder(override val provider: VungleProvider) : HornetBidder(provider) {

    override val adBidder: String
        get() = "vungle"

    override suspend fun bid(
        placementTag: String,
        unitId: String,
        type: PlacementType,
        context: Context
    ): BidResult<*>? {
        // Placement creation runs on the main thread. A false result ends the bid with the result
        // that carries only the tag and unit id.
        val created = withContext(Dispatchers.Main) { provider.createPlacement(placementTag, type, context) }
        if (!created) return createBidResult(placementTag, unitId)

        // A token error completes the deferred with null. That gives a failed result with this
        // message instead of an exception.
        val token = biddingToken(context) ?: return createBidResult(
            placementTag, unitId, null, false, "Vungle bidding token unavailable"
        )
        // Only the interstitial, banner and MREC types yield a request; any other type ends the
        // bid here.
        val request = openRtbRequest(context, type, unitId, token)
            ?: return createBidResult(placementTag, unitId)

        // The HTTP call blocks, so it runs on the IO dispatcher. Any exception there, parsing
        // included, becomes a failed result carrying its message.
        return withContext(Dispatchers.IO) {
            try {
                // A null response covers a 204, an error status or a missing body. That case, and
                // a response with no bid, gives a failed result marked "no_bid".
                val bid = postBidRequest(request)?.getBid()
                createBidResult(placementTag, unitId, bid, bid != null, if (bid == null) "no_bid" else null)
            } catch (e: Exception) {
                createBidResult(placementTag, unitId, null, false, e.message ?: e.toString())
            }
        }
    }

    private suspend fun biddingToken(context: Context): String? = withContext(Dispatchers.Main) {
        // Only the first completion counts. await suspends until one of the two callbacks fires.
        val deferred = CompletableDeferred<String?>()
        VungleAds.getBiddingToken(context, object : BidTokenCallback {
            override fun onBidTokenCollected(bidToken: String) {
                deferred.complete(bidToken)
            }

            override fun onBidTokenError(errorMessage: String) {
                deferred.complete(null)
            }
        })
        deferred.await()
    }

    private fun openRtbRequest(context: Context, type: PlacementType, placementId: String, token: String): OpenRTBRequest? {
        val metrics = context.resources.displayMetrics
        val device = OpenRTBRequest.Device(
            userAgent = System.getProperty("http.agent") ?: "",
            make = Build.MANUFACTURER ?: "",
            model = Build.MODEL ?: "",
            osVersion = Build.VERSION.RELEASE ?: "",
            width = (metrics.widthPixels / metrics.density).toInt(),
            height = (metrics.heightPixels / metrics.density).toInt(),
            language = Locale.getDefault().language
        )
        val packageName = context.packageName
        return when (type) {
            PlacementType.INTERSTITIAL -> OpenRTBInterstitialRequest(device, placementId, token, packageName)
            // The boolean tells the request whether the banner uses the tablet size.
            PlacementType.BANNER -> OpenRTBBannerRequest(
                device, placementId,
                provider.getPlacementSizeForPlacementType(PlacementType.BANNER) == com.rensavik.android.ads.providers.AdProvider.PlacementSize.TABLET_BANNER,
                token, packageName
            )
            PlacementType.MREC -> OpenRTBMRecRequest(device, placementId, token, packageName)
            else -> null
        }
    }

    private fun postBidRequest(request: OpenRTBRequest): OpenRTBResponse? {
        val gson = JsonUtils.fullFeaturedGsonInstance
        // Dev builds post to the test end point and all others to the production one. Either is
        // appended to the provider's baseUrl.
        val endPoint = if (Constants.isDevBuild()) provider.testEndPoint else provider.prodEndPoint
        val httpRequest = Request.Builder()
            .url(provider.baseUrl + endPoint)
            .post(gson.toJson(request).toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response on every path, the early returns included.
        client.newCall(httpRequest).execute().use { response ->
            // 204 is OpenRTB's "no bid".
            if (!response.isSuccessful || response.code == HttpURLConnection.HTTP_NO_CONTENT) return null
            val body = response.body?.string() ?: return null
            return gson.fromJson(body, OpenRTBResponse::class.java)
        }
    }

    /**
     * The data must be an OpenRTBResponse.Bid, as bid stores it; anything else throws
     * ClassCastException.
     */
    override fun getBid(data: Any?): Double = (data as OpenRTBResponse.Bid).price

    /**
     * Loads the won bid's markup into the placement's ad; its listener reports the load.
     */
    override fun proceedWithBid(bidResult: BidResult<*>) {
        // A result without a bid or without markup leaves the placement unloaded.
        val markup = (bidResult.data as? OpenRTBResponse.Bid)?.adm ?: return
        // Only an InterstitialAd or a BannerAd takes the markup; any other loader, or none, is
        // ignored.
        when (val ad = getPlacementLoader(bidResult.placementTag)) {
            is InterstitialAd -> ad.load(markup)
            is BannerAd -> ad.load(markup)
            else -> {}
        }
    }

    companion object {
        /**
         * Created on the first request and then shared by every instance.
         */
        private val client by lazy { OkHttpClient() }
    }
}
