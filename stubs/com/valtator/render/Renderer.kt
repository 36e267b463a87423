// Stand-in for the Nimbus ad SDK (renamed package), which no registry serves: only the members this
// project calls. The auction and ad servers are not reachable here, so every request ends with a
// network error and nothing is rendered.
package com.valtator.render

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.valtator.NimbusError
import com.valtator.request.NimbusResponse

/** Turns an auction response into a shown ad. */
interface Renderer {
    interface Listener {
        fun onAdRendered(controller: AdController)
        fun onError(error: NimbusError)
    }

    companion object {
        /** Renders the response into [container]; without the ad markup servers it reports an error. */
        @JvmStatic
        fun loadAd(response: NimbusResponse, container: ViewGroup, listener: Listener) {
            Handler(Looper.getMainLooper()).post {
                listener.onError(NimbusError(NimbusError.ErrorType.RENDERER_ERROR, "No renderer for ${response.network()}"))
            }
        }

        /** Prepares a full-screen ad; null when it cannot be rendered. */
        @JvmStatic
        fun loadBlockingAd(activity: Activity, response: NimbusResponse): AdController? = null
    }
}
