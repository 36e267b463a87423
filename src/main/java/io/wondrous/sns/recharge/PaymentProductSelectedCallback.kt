/*
 * Single-method callback for a chosen payment product, usable as a Kotlin lambda.
 */
package io.wondrous.sns.recharge

import io.wondrous.sns.data.model.PaymentProduct

fun interface PaymentProductSelectedCallback {
    fun onProductSelected(product: PaymentProduct)
}
