/*
 * Forwards any honey shop purchase failure to the emitter held by the flow's parent.
 */
package com.rensavik.android.product

class PurchaseHoneyShopError(private val parent: PurchaseHoneyShopFlow): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        parent.parent.emitter.onError(error)
    }
}
