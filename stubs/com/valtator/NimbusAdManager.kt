// Stand-in for the Nimbus ad SDK (renamed package), which no registry serves: only the members this
// project calls. The auction and ad servers are not reachable here, so every request ends with a
// network error and nothing is rendered.
package com.valtator

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.valtator.render.Renderer
import com.valtator.request.NimbusRequest
import com.valtator.request.RequestManager

/** Requests ads and shows them in a view or full screen. */
class NimbusAdManager : RequestManager {
    interface Listener : RequestManager.Listener, Renderer.Listener

    fun showAd(request: NimbusRequest, viewGroup: ViewGroup, listener: Listener) {
        makeRequest(viewGroup.context, request, listener)
    }

    fun showBlockingAd(request: NimbusRequest, activity: Activity, listener: Listener) {
        makeRequest(activity, request, listener)
    }
}
