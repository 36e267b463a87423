/*
 * Turns purchase deep links into actions by reading only the URI's path segments and query
 * parameters. A purchase_product link picks its flow from the second segment (honey, entitlements
 * or subscriptions) and takes the product ID from the third. A purchase_products link opens the
 * purchase sheet instead. Each flow is wrapped in build; it prepares an optional
 * PaygayteEventLogger and a CompletedPurchaseHandler, then calls the ProductInteractor resolved
 * from SimpleDi. Results are observed on the main thread, and failures reach purchaseFailed, which
 * is empty here.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.paygayte.PaygayteEventLogger
import com.rensavik.android.features.premium_plan.PremiumPlanHelper
import com.rensavik.android.features.purchase.CompletedPurchaseHandler
import com.rensavik.android.product.PlayStorePurchaseHandler
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action
import com.rensavik.commons.feature.purchases.Paywall
import com.rensavik.feature.purchases.PurchasesUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await



/**
 * Match
 * purchase_product/honey/honey_product_id
 * purchase_product/entitlements/entitlement_product_id
 * purchase_product/subscriptions/subscription_product_id
 * purchase_products
 *
 *
 * Query parameters
 * tier, entrypoint and paygayte_id feed the paygayte event logger, paywall is passed on to the purchase.
 */
class PurchaseProductMatcher(
        @JvmField val router: Router
) : AbstractActionMatcher(), PlayStorePurchaseHandler {

    /**
     * Resolved from SimpleDi on every access, and throws NullPointerException when the client or
     * its interactor is null.
     */
    override val productInteractor: ProductInteractor
        get() = SimpleDi.client()?.productInteractor!!

    override fun match(uri: Uri): Action? {
        return match(uri, null)
    }

    /**
     * For example, "purchase_product/honey/abc" gives the segments [purchase_product, honey, abc]
     * and buys Honey product "abc". The method returns null when there are no segments, for any
     * other first segment, or when a known link has too few segments or an unknown category.
     */
    override fun match(uri: Uri, extra: Any?): Action? {
        val mainSegment = uri.pathSegments.firstOrNull() ?: return null

        if (mainSegment == "purchase_product") {
            // At least three segments are needed, so "purchase_product/honey" alone falls through
            // to the final null.
            if (uri.pathSegments.size > 2) {
                val productId = uri.pathSegments[2].trim()
                val tierString = uri.getQueryParameter("tier")
                // A tier that is missing or not numeric, such as "gold", becomes null instead of
                // failing.
                val tier = tierString?.toIntOrNull()
                val entrypoint = uri.getQueryParameter("entrypoint")
                val paygateId = uri.getQueryParameter("paygayte_id")?.toIntOrNull()

                // Any other category skips every branch and ends at return null.
                when (uri.pathSegments[1]) {
                    "honey" -> {
                        return build { purchaseHoney(uri, productId) }
                    }

                    "entitlements" -> {
                        return build { purchaseEntitlement(uri, productId, paygateId, extra) }
                    }

                    "subscriptions" -> {
                        return build {
                            val paywall = uri.getQueryParameter("paywall")
                            // A logger exists only when paygayte_id parses as an integer, and
                            // previousTier falls back to 0 when there is no premium plan.
                            val eventLogger = paygateId?.let { id ->
                                PaygayteEventLogger(paygayteId = id, tier = tier).also {
                                    it.previousTier = SimpleDi.client()?.premiumPlan?.level ?: 0
                                    it.entrypoint = entrypoint
                                }
                            }
                            val completedPurchaseHandler = CompletedPurchaseHandler(productInteractor, paywall)

                            // Nothing happens when there is no current activity or its reference
                            // has been cleared.
                            HornetApplication.currentActivityReference?.get()?.let { currentActivity ->
                                if (productId.contains("_tier_")) {
                                    // The lifecycleScope is needed, so for any other activity type
                                    // a tiered purchase does nothing; the coroutines are cancelled
                                    // when the activity is destroyed.
                                    if (currentActivity is ComponentActivity) {
                                        currentActivity.lifecycleScope?.launch {
                                            // Search the existing membership
                                            PremiumPlanHelper.checkAlreadyExistingMembership({
                                                currentActivity.lifecycleScope.launch {
                                                    val interactor = productInteractor
                                                    interactor.getLeveledMembership(productId)?.let { membership ->
                                                        interactor.purchaseMembership(membership, paywall ?: "", eventLogger, completedPurchaseHandler)
                                                    }
                                                }
                                            }, { existingMembership ->
                                                currentActivity.lifecycleScope.launch {
                                                    productInteractor.restoreSubscription(listOf(existingMembership)).await()
                                                }
                                            })
                                        }
                                    }
                                } else {
                                    // Errors and completion are ignored here
                                    productInteractor.purchaseSubscriptionProduct(currentActivity, productId, paywall, eventLogger, completedPurchaseHandler)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeBy({}, {})
                                }
                            }
                        }
                    }
                }
            }
        }
        else if (mainSegment == "purchase_products") {
            // No segment count is checked, and the extra is handed on so it can be used as the
            // sheet's Paywall.
            return build { subscriptionList(uri, extra) }
        }

        return null
    }

    private fun purchaseEntitlement(uri: Uri, productId: String, paygateId: Int?, extra: Any?) {
        // The success callback is registered with the router before the purchase starts, and it
        // later executes the success URI together with the original extra.
        uri.getQueryParameter("success")?.also {
             router.onFragmentResume(this) {
                 // Wait response status and trigger success URL in order to resume parent flow
                 router.executeUriOnLastComplete(it, extra)
             }
        }

        val refPaygate: PaygayteEventLogger? = paygateId?.let {
            // Unlike the subscriptions flow, no tier or entrypoint is given to this logger.
            PaygayteEventLogger(paygayteId = it).apply { previousTier = SimpleDi.client()?.premiumPlan?.level ?: 0 }
        }

        val paywall = uri.getQueryParameter("paywall")
        val completedPurchaseHandler = CompletedPurchaseHandler(productInteractor, paywall)

        productInteractor.purchaseEntitlement(refPaygate, productId, paywall, completedPurchaseHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy({ purchaseFailed() })
    }

    /**
     * Always an empty string, because the real paywall for each purchase comes from the link's
     * query parameter.
     */
    override val paywall: String
        get() = ""

    /**
     * Matcher for Honey products: buys the product and reports a failed purchase on error.
     */
    private fun purchaseHoney(uri: Uri, productId: String) {
        // paygayte_id is parsed again here rather than taken from match, with the same rules: not
        // numeric means no logger.
        val refPaygate = uri.getQueryParameter("paygayte_id")?.toIntOrNull()?.let {
            PaygayteEventLogger(paygayteId = it).apply { previousTier = SimpleDi.client()?.premiumPlan?.level ?: 0 }
        }
        val entrypoint = uri.getQueryParameter("entrypoint")
        // The entrypoint is recorded only when a logger was created.
        refPaygate?.entrypoint = entrypoint
        val completedPurchaseHandler = CompletedPurchaseHandler(productInteractor, uri.getQueryParameter("paywall"))

        productInteractor.purchaseHoneyProduct(refPaygate, productId, completedPurchaseHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy({ purchaseFailed() })
    }

    /**
     * Empty body, so failed Honey and entitlement purchases have no further effect here.
     */
    override fun purchaseFailed() {}

}

// Opens the purchase sheet of the link's products on top of the current activity
private fun subscriptionList(uri: Uri, extra: Any?) {
    // Does nothing unless the current activity is a FragmentActivity; the sheet shows the first product.
    val productId = PurchasesUtils.getPurchasables(uri).firstOrNull() ?: return
    // The extra is used as the paywall only when it is a Paywall; anything else becomes null.
    PurchaseSheetRouter.showBottomSheet(IPurchaseSheetRouter.PurchaseSheetArgs(productId, extra as? Paywall))
}
