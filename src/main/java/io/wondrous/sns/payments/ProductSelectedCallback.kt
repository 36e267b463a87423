package io.wondrous.sns.payments

import io.wondrous.sns.data.model.PaymentProduct

/**
 * The recharge screen implements this to remember the chosen product ID.
 */
interface ProductSelectedCallback {
    /**
     * Notify that the given [PaymentProduct] was selected as the one the user wants to pay for
     */
    fun onProductSelected(product: PaymentProduct)

}
