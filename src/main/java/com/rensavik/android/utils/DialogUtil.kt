/*
 * Shows the dialog telling the user that a feature entitlement has expired. Both entry points look
 * up the shop product for the entitlement's paywall, switch to the main thread, and pass the
 * product to show. If the lookup fails, they pass null instead. The show method builds the message
 * and the buttons. Only the first entry point wires the unlock-again button to a purchase.
 */
package com.rensavik.android.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.HoneyShopProduct
import com.rensavik.android.product.HoneyProductPurchaseHandler
import io.reactivex.android.schedulers.AndroidSchedulers

object DialogUtil {

    /**
     * The grid's unlock [entitlement] ran out: tells so, with the price and duration of the
     * unlock when the shop product is known, and offers to buy it again through [handler].
     */
    @JvmStatic
    fun showEntitlementExpiredDialog(context: Context, entitlement: Entitlement, handler: HoneyProductPurchaseHandler) {
        // The upsell paywall's product id both prices the dialog and is the product bought on
        // unlock-again.
        val paywall = HoneyPaywall(entitlement.feature).upsellPaywall
        handler.productInteractor.getHoneyShopProduct(paywall.productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { product -> show(context, entitlement, product) { handler.purchaseHoneyProduct(paywall) } },
                { show(context, entitlement, null) { handler.purchaseHoneyProduct(paywall) } }
            )
    }

    /** Preview of the dialog (debug screens): a grid unlock that ran out now; no purchase. */
    @JvmStatic
    fun showEntitlementExpiredDialog(context: Context) {
        val entitlement = Entitlement(0L, HoneyPaywall.UNLOCK_GRID)
        // Without a client from SimpleDi, the dialog shows the generic message at once, with no
        // product lookup.
        val interactor = SimpleDi.client()?.productInteractor
        if (interactor == null) {
            show(context, entitlement, null, null)
            return
        }
        // Unlike the purchase path, this uses the base paywall's product id, not the upsell one.
        interactor.getHoneyShopProduct(HoneyPaywall(entitlement.feature).productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ product -> show(context, entitlement, product, null) }, { show(context, entitlement, null, null) })
    }

    private fun show(context: Context, entitlement: Entitlement, product: HoneyShopProduct?, onUnlockAgain: (() -> Unit)?) {
        // A dialog cannot be shown on a finishing or destroyed activity, so a lookup result that
        // arrives after that is dropped.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val message = if (product != null) {
            entitlement.getExpiredDescriptionTextForEntitlement(context, product)
        } else {
            context.getString(R.string.entitlement_expired_message)
        }
        AlertDialog.Builder(context, R.style.AppTheme_HornetAlertDialog)
            .setTitle(R.string.entitlement_expired_title)
            .setMessage(message)
            .setPositiveButton(R.string.entitlement_unlock_again) { _, _ -> onUnlockAgain?.invoke() }
            .setNegativeButton(R.string.entitlement_not_now, null)
            .show()
    }
}
