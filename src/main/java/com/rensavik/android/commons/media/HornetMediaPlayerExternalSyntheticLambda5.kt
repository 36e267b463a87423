/*
 * Runs one of a fixed set of no-argument actions chosen by classId and returns its result. Most
 * ids do nothing and return Unit. The others navigate to settings, open purchase flows through
 * SimpleDi URIs, return a discover router or an ad config, or show buzz message and entitlement
 * sheets on the current activity. Ids 0 to 28 each have a branch, so only ids outside that range
 * reach the default subscription purchase.
 */
package com.rensavik.android.commons.media

import android.net.Uri
import com.rensavik.android.HornetApplication
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.bridge.DiscoverBridgeRouter
import com.rensavik.android.features.chat.BuzzMessageMatcherExternalSyntheticLambda3
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.feature.chat.domain.model.buzz.BuzzMessageController
import com.rensavik.feature.chat.ui.buzz.showBuzzMessageBottomSheet
import com.rensavik.feature.purchases.PurchasesUtils
import com.rensavik.feature.purchases.domain.PurchaseRoute
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import com.rensavik.feature.purchases.ui.entitlements.showEntitlementBottomSheet

/** Shared no-argument callback; [classId] selects which callback runs. */
class HornetMediaPlayerExternalSyntheticLambda5(
    val classId: Int,
    ) : () -> Any? {
    /**
     * Only ids 17 and 7 can return something other than Unit; every other branch returns Unit
     * after any side effect.
     */
    override fun invoke(): Any? {
        return when (classId) {
            17 -> {
                // Yields null when no activity is current, otherwise a new router built for that
                // activity.
                HornetApplication.currentActivity?.let { activity ->
                    DiscoverBridgeRouter(activity)
                }
            }

            7 -> {
                FirebaseRemoteConfigHelper.getAdConfig("hnt")
            }

            // Branches that are a bare Unit run nothing.
            9 -> Unit

            4 -> Unit

            12 -> Unit

            11 -> Unit

            24 -> Unit

            10 -> Unit

            25 -> Unit

            0 -> Unit

            1 -> Unit

            // Ids 23 and 6 perform the same settings navigation.
            23 -> {
                SimpleDi.navigate("hrnt://settings")
                Unit
            }

            3 -> Unit

            2 -> Unit

            15 -> Unit

            20 -> Unit

            5 -> Unit

            14 -> Unit

            16 -> Unit

            13 -> Unit

            8 -> Unit

            26 -> {
                // Debug purchase of the one hour grid entitlement
                SimpleDi.handleUri("hrnt://purchase_product/entitlements/com.gethornet.hornet.feature.grid.1hr")
                Unit
            }

            18 -> Unit

            19 -> Unit

            27 -> {
                // Debug purchase of the 24 hour read entitlement
                SimpleDi.handleUri("hrnt://purchase_product/entitlements/com.gethornet.hornet.feature.read.24hr")
                Unit
            }

            28 -> {
                // Opens a one-month subscription purchase whose URI query carries tier, paywall
                // and gate parameters.
                SimpleDi.handleUri("hrnt://purchase_product/subscriptions/android_1_month_2022?tier=1&paywall=profile_cta&paygayte_id=11")
                Unit
            }

            6 -> {
                SimpleDi.navigate("hrnt://settings")
                Unit
            }

            21 -> {
                // Nothing is logged or shown without a current activity. The sheet receives the
                // current buzz messages, three callbacks and a colour. One of the callbacks is id
                // 23 of this class, which navigates to settings.
                HornetApplication.currentActivity?.let { activity ->
                    Analytics.log(EventIn.Buzz.Shown())
                    showBuzzMessageBottomSheet(
                        activity,
                        BuzzMessageController.getBuzzMessages(),
                        BuzzMessageMatcherExternalSyntheticLambda3(0),
                        HornetMediaPlayerExternalSyntheticLambda5(23),
                        BuzzMessageMatcherExternalSyntheticLambda3(12),
                        SimpleDi.getIdentityVerificationComposeColor()
                    )
                }
                Unit
            }

            22 -> {
                // Each guard ends the action silently: the feature flag, a configured paywall URL
                // under the chat_buzz_message key, a parsed URI and a current activity. The
                // purchasables come from that URI, and the route names only the BuzzMessage
                // entitlement.
                if (SimpleDi.isBuzzMessageEnabled()) {
                    val paywallUrl = SimpleDi.getPaywallEntitlementConfig()["chat_buzz_message"]
                    if (paywallUrl != null) {
                        val uri = Uri.parse(paywallUrl)
                        if (uri != null) {
                            val activity = HornetApplication.currentActivity
                            if (activity != null) {
                                val purchasables = PurchasesUtils.getPurchasables(uri)
                                showEntitlementBottomSheet(
                                    activity,
                                    PurchaseRoute.Custom(
                                        listOf(EntitlementType.BuzzMessage),
                                        "chat_buzz_message",
                                        purchasables,
                                        false,
                                        true
                                    )
                                )
                            }
                        }
                    }
                }
                Unit
            }

            else -> {
                // Reached only by ids outside 0 to 28; it opens the one-month subscription without
                // query parameters.
                SimpleDi.handleUri("hrnt://purchase_product/subscriptions/android_1_month_2022")
                Unit
            }

        }
    }
}
