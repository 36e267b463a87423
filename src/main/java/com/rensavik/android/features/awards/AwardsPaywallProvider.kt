/*
 * Opens the honey purchase bottom sheet for a paywall id. A router built from the context and the
 * API client's current session form a URI routing service, which is passed with that router, a
 * referrer and the paywall to the purchase utility.
 */
package com.rensavik.android.features.awards

import android.content.Context

import com.rensavik.android.analytics.HoneyReferrer
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.honey.purchase.HoneyPurchaseUtil
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.services.UriRouterService

object AwardsPaywallProvider {

    /**
     * Paywall ids, readable anywhere but assignable only inside this object.
     */
    var GIVE_AWARDS = "give_award"
        private set
    var GIVE_AWARDS_NO_BALANCE = "give_award_no_balance"
        private set
    var USER_VIDEO_GIVE_AWARDS = "user_video_give_award"
        private set
    var USER_VIDEO_NO_BALANCE = "user_video_no_balance"
        private set
    var AWARD_LIST = "award_list"
        private set

    /**
     * Shows the honey purchase bottom sheet; does nothing without a context or a session.
     *
     * @param paywallId the id for the paywall page
     */
    fun showPurchaseBottomSheet(context: Context?, paywallId: String) {
        if (context != null) {
            // Empty anonymous BaseRouter subclass, shared by the routing service and the purchase
            // sheet.
            val router = object : BaseRouter(context) {}
            val honeyPaywall = HoneyPaywall(paywallId)
            // Null when there is no session, which makes the step below skip the sheet.
            val uriRouterService =
                HornetApiClientImpl.getInstance(context).sessionKernel.session?.let { session ->
                    UriRouterService(
                        router,
                        context,
                        session
                    )
                }
            uriRouterService?.let { service ->
                HoneyPurchaseUtil.showPurchaseBottomSheet(
                    router,
                    HoneyReferrer(honeyPaywall), service, honeyPaywall, false
                )
            }
        }
    }

}
