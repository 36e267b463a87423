/*
 * Resolves a Firebase Dynamic Link from the current activity's launching intent and routes it
 * in-app, reporting each stage to analytics. attribute logs that it is running, gives up with an
 * error if no usable activity exists, then registers success and failure listeners on the
 * asynchronous lookup.
 */
package com.rensavik.android.features.google_attribution

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.utils.helpers.isValid

class GoogleAttributionHelper : GoogleAttributionInterface {

    override fun attribute() {
        val activity = HornetApplication.currentActivityReference?.get()
        debugx("a> attribute")
        GoogleAttributionEventLogger.logRunning()

        // The activity comes from a reference that may be cleared, so a null or invalid activity
        // logs an error and stops before Firebase is called.
        if (activity == null || !activity.isValid()) {
            debugx("a> else")
            GoogleAttributionEventLogger.logError("invalid activity")
            return
        }

        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(activity.intent)
            .addOnSuccessListener(activity) { pendingDynamicLinkData ->
                val link = pendingDynamicLinkData?.link
                // Empty results or links are ignored without any analytics event.
                if (link != null) {
                    debugx("a> $link")
                    debugx("a> ${link.path}")

                    // Routing runs before the success log, and a null router service still counts
                    // as success.
                    SimpleDi.uriRouterService(activity)
                        ?.handleUri(link.toString())

                    GoogleAttributionEventLogger.logSuccess(link.toString())
                }
            }
            .addOnFailureListener(activity) { e -> debugx("a> getDynamicLink:onFailure $e = ${e.message}")
                GoogleAttributionEventLogger.logError("$e = ${e.message}")
            }
    }
}
