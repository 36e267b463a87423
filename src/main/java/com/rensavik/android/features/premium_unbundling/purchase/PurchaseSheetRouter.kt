/*
 * Routes purchase requests to the right screen: a bottom sheet, an in-app navigation destination,
 * or a remote-configured entitlement URI opened through DynamicPremiumRouter. Every sheet and
 * alert is built against whatever activity HornetApplication.currentActivityReference holds when
 * the call runs, so the calls do nothing visible when that reference is empty. Sheet arguments
 * travel in Bundles under the keys "productId", "paywall", "paygayteId" and, for the premium
 * unbundling sheet only, "sourcePaywall". Entitlement paths look up a URI by paywall name in
 * SimpleDi.paywallEntitlementConfig and show an error alert when no entry exists.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController

import com.rensavik.android.HornetApplication
import com.rensavik.android.NavGraphDirections
import com.rensavik.android.R
import com.rensavik.android.commons.getClassName
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.appendUrlParam
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.boost.power_boost.boost.PowerBoostSheetFragment
import com.rensavik.android.features.boost.power_boost.choice.PowerBoostChoiceFragment
import com.rensavik.android.features.dynamic_premium.DynamicPremiumConfig
import com.rensavik.android.features.dynamic_premium.DynamicPremiumRouter
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.premium_unbundling.v2.PremiumUnbundlingSheetFragment
import com.rensavik.commons.extensions.appendUrlParam as appendUrlParamCommons
import com.rensavik.commons.extensions.getAlert
import com.rensavik.commons.feature.purchases.Paywall

/**
 * The stored context is used only to build DynamicPremiumRouter instances; sheet and navigation
 * paths use the current activity instead.
 */
@StabilityInferred(parameters = 0)
class PurchaseSheetRouter(val context: Context): IPurchaseSheetRouter {

    /**
     * Static, so a sheet can be shown without a router instance. Everything here works off
     * HornetApplication.currentActivityReference?.get().
     */
    companion object {
        /**
         * Does nothing when there is no current activity; a null errorMessage falls back to the
         * generic entitlement-not-found text.
         */
        @JvmStatic
        fun onEntitlementNotFoundError(@StringRes errorMessage: Int? = null) {
            HornetApplication.currentActivityReference?.get()?.let { activity ->
                getAlert(activity)
                    ?.setTitle(R.string.error)
                    ?.setMessage(errorMessage ?: R.string.entitlement_not_found_in_remote_config)
                    ?.show()
            }
        }
        /**
         * Shows nothing unless the current activity is a FragmentActivity, because the sheet needs
         * its supportFragmentManager.
         */
        @JvmStatic
        fun showBottomSheet(args: IPurchaseSheetRouter.PurchaseSheetArgs) {
            (HornetApplication.currentActivityReference?.get() as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
                val u = args
                when {
                    // Both substrings are checked, so "x_power_boost" and "xpowerboost" both pick
                    // the boost sheet; any other productId falls through to the premium unbundling
                    // sheet.
                    u.productId.contains("power_boost").or(u.productId.contains("powerboost")) -> PowerBoostSheetFragment().apply {
                        // A missing paywall is replaced by Paywall.Default(""), so the sheet
                        // always finds a non-null "paywall" argument.
                        val paywall = u.paywall ?: Paywall.Default("")
                        this.arguments = Bundle().apply {
                            putString("productId", u.productId)
                            putParcelable("paywall", paywall)
                            // A null paygayteId is stored as -1, since a Bundle int cannot hold
                            // null.
                            putInt("paygayteId", u.paygayteId ?: -1)
                        }
                        // The class name serves as the fragment tag.
                        this.show(fragmentManager, PowerBoostSheetFragment.getClassName())
                    }

                    else -> PremiumUnbundlingSheetFragment().apply {
                        val paywall = u.paywall ?: Paywall.Default("")
                        // Only this branch forwards sourcePaywall; the boost sheet receives just
                        // productId, paywall and paygayteId.
                        val source = u.sourcePaywall
                        "event> u.source1=$source".debug(PremiumUnbundlingSheetFragment)
                        "event> u.source2=${u.sourcePaywall}".debug(PremiumUnbundlingSheetFragment)
                        this.arguments = Bundle().apply {
                            putString("sourcePaywall", source)
                            putString("productId", u.productId)
                            putParcelable("paywall", paywall)
                            putInt("paygayteId", u.paygayteId ?: -1)
                        }
                        show(
                            /* manager = */ fragmentManager,
                            /* tag = */ PremiumUnbundlingSheetFragment.getClassName()
                        )
                    }

                }
            }
        }

    }


    /**
     * Fills the same Bundle keys and defaults as the boost sheet (Default("") paywall, -1
     * paygayteId) but shows the choice fragment instead.
     */
    override fun openGridBoostChoice(args: IPurchaseSheetRouter.PurchaseSheetArgs) {
        (HornetApplication.currentActivityReference?.get() as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            val productId = args.productId
            val paywall = args.paywall ?: Paywall.Default("")
            val paygate = args.paygayteId
            "event> show:: paywall = ${paywall.name}".debug(PowerBoostChoiceFragment)
            PowerBoostChoiceFragment().apply {
                this.arguments = Bundle().apply {
                    putString("productId", productId)
                    putParcelable("paywall", paywall)
                    putInt("paygayteId", paygate ?: -1)
                }
                show(fm, PowerBoostChoiceFragment.getClassName())
            }
        }
    }

    override fun openIdentityVerification(
        paywall: String,
        memberId: Long?
    ) {
        // The paywall name is both the lookup key and a URL parameter; memberId is appended even
        // when it is null.
        SimpleDi.paywallEntitlementConfig[paywall]?.let { entitlement ->
            DynamicPremiumRouter(context).openUri(
                entitlement.appendUrlParam("paywall", paywall)
                    .appendUrlParam("memberId", memberId), null)
        } ?: run {
            // Uses the entry-point message rather than the default entitlement message used by the
            // purchase paths.
            onEntitlementNotFoundError(R.string.entry_point_not_found_in_remote_config)
        }
    }

    /**
     * Order matters: boost products always get a sheet, then a HomeActivity host navigates to the
     * modal, and any other host gets a sheet.
     */
    override fun openPurchaseSheet(args: IPurchaseSheetRouter.PurchaseSheetArgs) {
        val u = args
        try {
            when {
                u.productId.contains("power_boost").or(u.productId.contains("powerboost")) -> showBottomSheet(u)
                // In HomeActivity the modal is reached through the nav controller of the primary
                // navigation fragment; a null paygayteId is passed as 0 here.
                HornetApplication.currentActivityReference?.get() is HomeActivity -> {
                    (HornetApplication.currentActivityReference?.get() as? FragmentActivity)
                        ?.supportFragmentManager?.primaryNavigationFragment!!
                        .findNavController()
                        .navigate(NavGraphDirections.showPremiumUnbundlingModal(
                                productId = u.productId,
                                paywall = u.paywall,
                                sourcePaywall = u.sourcePaywall,
                                paygayteId = (u.paygayteId ?: 0)
                            ))
                }
                else -> {
                    showBottomSheet(u)
                }
            }
        } catch (nullPointerException: NullPointerException) {
            // The !! on primaryNavigationFragment throws when no such fragment exists, so this
            // catch turns that case into the bottom sheet path.
            showBottomSheet(u)
        }
    }

    /**
     * The configured URI gets paywall and sourcePaywall appended before opening; an unknown
     * paywall shows the default error alert.
     */
    override fun purchaseEntitlement(paywall: String, sourcePaywall: String?) {
        SimpleDi.paywallEntitlementConfig[paywall]?.let { paywallEntitlement ->
            "event>> paywallEntitlementConfigp[$paywall]=$paywallEntitlement".debug(this)
            DynamicPremiumRouter(context).openUri(paywallEntitlement
                .appendUrlParam("paywall", paywall)
                .appendUrlParam("sourcePaywall", sourcePaywall), null)
        } ?: run {
            onEntitlementNotFoundError()
        }
    }

    /**
     * Known boost and top-up ids go straight to purchaseEntitlement; "grid_boost" is redirected to
     * the "profile_unlock_grid_boost" entry.
     */
    override fun purchaseProduct(productId: String, function: () -> Unit) {
        when (productId){
            "profile_unlock_grid_boost" ,
            "chat_video_chat_top_up" -> purchaseEntitlement(productId, null)
            "guys_unlock_grid_boost" -> purchaseEntitlement("guys_unlock_grid_boost", null)
            "swcyo_unlock_grid_boost" -> purchaseEntitlement("swcyo_unlock_grid_boost", null)
            "grid_boost" -> purchaseEntitlement("profile_unlock_grid_boost", null)
            else -> {
                // Maps aliases to a subscription key, e.g. "swcyo_search" becomes
                // "search_who_checked_you_out", and unlisted ids are used unchanged.
                when(productId) {
                    "delete_message" -> {
                        "message_delete"
                    }
                    "Grid member cell",
                    "Guys rewarded video" -> {
                        "grid_member_cell"
                    }
                    "swcyo_search" -> {
                        "search_who_checked_you_out"
                    }
                    "swcyo_inbox" -> "inbox_who_checked_you_out"
                    "unlock_grid",
                    "unlock_grid_top" -> "grid_top_banner"
                    "swcyo" -> "who_checked_you_out"
                    else -> productId
                }.let { productKey ->
                    DynamicPremiumConfig.firebasePaywallLookup?.subscriptionMap?.get(productKey)
                        ?.takeIf {
                            // Only URIs containing "purchase_product/entitlements" qualify; any
                            // other value makes the chain null and falls through to the fallback.
                            it.contains("purchase_product/entitlements")
                        }?.let { entitlement ->
                            if(EntitlementProductInteractor.entitlementExist(entitlement)) {
                                // The URI is opened with the mapped key, not the original
                                // productId, as the paywall parameter.
                                DynamicPremiumRouter(context)
                                    .openUri(entitlement.appendUrlParam("paywall", productKey), null)
                            } else {
                                // A qualifying URI whose entitlement does not exist still produces
                                // a non-null result, so the fallback below runs only once.
                                function()
                            }
                        }
                } ?: run {
                    // Runs when the lookup map is null, the key is absent or the URI fails the
                    // filter.
                    function()
                }
            }
        }
    }

    /**
     * Keys the lookup by the travel mode's name and passes the mode itself to openUri alongside
     * the URI.
     */
    override fun purchaseEntitlement(mode: Paywall.TravelMode) {
        SimpleDi.paywallEntitlementConfig[mode.name]
            ?.let { paywallEntitlement ->
                DynamicPremiumRouter(context).openUri(paywallEntitlement.appendUrlParamCommons(
                        mode.name
                        ), mode)
            } ?: run {
            // A mode with no configured entitlement shows the default error alert.
            onEntitlementNotFoundError()
        }
    }
}
