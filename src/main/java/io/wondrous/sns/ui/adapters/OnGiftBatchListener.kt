/*
 * Receives the start of batch gifting for a product, and its stop.
 */
package io.wondrous.sns.ui.adapters

import io.wondrous.sns.data.model.Product

interface OnGiftBatchListener<T: Product> {
    fun startBatchGifting(product: T)

    fun stopBatchGifting()
}
