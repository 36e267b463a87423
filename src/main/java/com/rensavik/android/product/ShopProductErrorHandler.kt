/*
 * Forwards any throwable it receives straight to the bound emitter as the Single's error.
 */
package com.rensavik.android.product

import com.rensavik.android.models.net.product.currency.HoneyShopProduct
import io.reactivex.SingleEmitter

internal class ShopProductErrorHandler(private val emitter: SingleEmitter<HoneyShopProduct>) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        emitter.onError(throwable)
    }
}
