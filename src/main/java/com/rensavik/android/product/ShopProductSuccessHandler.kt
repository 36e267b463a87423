/*
 * Success callback that reduces a shop products wrapper to a single product for the bound emitter.
 */
package com.rensavik.android.product

import com.rensavik.android.models.net.product.currency.HoneyShopProduct
import com.rensavik.android.models.net.product.currency.HoneyShopProductsWrapper
import io.reactivex.SingleEmitter

internal class ShopProductSuccessHandler(private val emitter: SingleEmitter<HoneyShopProduct>) : (HoneyShopProductsWrapper) -> Unit {

    override fun invoke(wrapper: HoneyShopProductsWrapper) {
        // An empty wrapper fails with a plain Error; otherwise only the first entry is emitted.
        if (wrapper.shopProducts.isEmpty()) {
            emitter.onError(Error())
        } else {
            emitter.onSuccess(wrapper.shopProducts.first().shopProduct)
        }
    }
}
