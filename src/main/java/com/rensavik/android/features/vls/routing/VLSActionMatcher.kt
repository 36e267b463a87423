/*
 * Turns a deep-link URI into an Action that opens a live-streaming screen, or returns null when
 * nothing matches. The query keys are tried in a fixed order: broadcast_id, then user_id, then
 * tab_name. A URI carrying both broadcast_id and user_id therefore opens the broadcast, and
 * user_id is ignored.
 */
package com.rensavik.android.features.vls.routing

import android.net.Uri
import com.rensavik.android.commons.extensions.getQueryParameters
import com.rensavik.android.commons.feature_toggle.FeatureToggle
import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action

class VLSActionMatcher constructor(private val router: Router) : AbstractActionMatcher() {
    public override fun match(uri: Uri): Action? {
        val query = uri.getQueryParameters()
        // Every branch also requires the live-streaming toggle, so with the toggle off all URIs
        // get null, whatever keys they hold.
        if (FeatureToggle.isVideoLiveStreamingEnabled() && query.containsKey("broadcast_id")) {
            return build {
                val broadcastId = query["broadcast_id"]
                // The key can be present while its value reads as null; the built action then
                // calls no router method.
                if (broadcastId != null) {
                    router.openLiveBroadcast(broadcastId)
                }
            }
        } else if (FeatureToggle.isVideoLiveStreamingEnabled() && query.containsKey("user_id")) {
            return build {
                val userId = query["user_id"]
                if (userId != null) {
                    router.openLiveBroadcaster(userId)
                }
            }
        } else if (FeatureToggle.isVideoLiveStreamingEnabled() && query.containsKey("tab_name")) {
            return build {
                val tabName = query["tab_name"]
                if (tabName != null) {
                    router.openLiveFeedTab(tabName)
                }
            }
        } else {
            return null
        }
    }
}
