// Stand-in for the Nimbus ad SDK (renamed package), which no registry serves: only the members this
// project calls. The auction and ad servers are not reachable here, so every request ends with a
// network error and nothing is rendered.
package com.valtator.request

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.valtator.Nimbus
import com.valtator.NimbusError

/** Runs auctions. */
interface RequestManager {
    interface Listener {
        fun onAdResponse(response: NimbusResponse)
        fun onError(error: NimbusError)
    }

    /** Sends the request; the answer comes on the main thread. */
    fun makeRequest(context: Context, request: NimbusRequest, listener: Listener) {
        Handler(Looper.getMainLooper()).post {
            listener.onError(NimbusError(NimbusError.ErrorType.NETWORK_ERROR, "The auction server is not reachable (${request.position})"))
        }
    }
}

/** Tells the auction that this response won the mediation and will be shown. */
fun RequestManager.notifyWin(response: NimbusResponse) {
    Nimbus.log(android.util.Log.INFO, "win notice for ${response.network()} at ${response.bid.bid_raw} not sent: server not reachable")
}

