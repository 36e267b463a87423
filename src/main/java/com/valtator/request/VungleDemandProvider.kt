/*
 * Adds a Vungle bidding token to outgoing requests and logs the Vungle SDK's initialization
 * result. interceptRequest suspends until the SDK calls back. A token becomes a request change
 * carrying it in User.Extension. A token error is logged and thrown as a NimbusError with
 * NETWORK_ERROR. The other interceptor hooks do nothing.
 */
package com.valtator.request

import com.valtator.NimbusError
import com.valtator.NimbusError.ErrorType.NETWORK_ERROR
import com.valtator.internal.Logger
import com.valtator.internal.application
import com.valtator.openrtb.request.User
import com.valtator.request.internal.AsyncInterceptor
import com.valtator.request.internal.NimbusRequestChange
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Vungle Demand Provider
 *
 * A Simple Interceptor that adds a Vungle bidding token to the Nimbus RTB Request
 */
public object VungleDemandProvider : AsyncInterceptor, InitializationListener {

    override fun modifyRequest(request: NimbusRequest) = Unit

    override fun onAdResponse(nimbusResponse: NimbusResponse) = Unit

    override fun onError(error: NimbusError) = Unit

    override suspend fun interceptRequest(): NimbusRequestChange? {
        val token = suspendCancellableCoroutine<String?> { continuation ->
            VungleAds.getBiddingToken(application, object : BidTokenCallback {
                override fun onBidTokenCollected(bidToken: String) {
                    // isActive guards against resuming a continuation that was cancelled or
                    // already resumed, which would throw.
                    if (continuation.isActive) continuation.resume(bidToken)
                }

                override fun onBidTokenError(errorMessage: String) {
                    Logger.log(3, "VungleAds.getBiddingToken() returned error $errorMessage")
                    if (continuation.isActive) continuation.resumeWithException(NimbusError(NETWORK_ERROR, errorMessage))
                }
            })
        }

        // A null token gives no change, so the request is left as it is.
        return token?.let {
            NimbusRequestChange(User.Extension(biddingToken = it))
        }
    }

    override fun onSuccess() {
        Logger.log(4, "Vungle successfully initialized")
    }

    /**
     * This onError overload receives the SDK's initialization error, unlike the NimbusError
     * overload above.
     */
    override fun onError(vungleError: VungleError) {
        Logger.log(5, "Error initializing Vungle: ${vungleError.localizedMessage}")
    }
}
