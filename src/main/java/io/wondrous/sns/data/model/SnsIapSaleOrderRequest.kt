/*
 * Carries an order id, a receipt and its id, the app package name and the payment type; the
 * signature may be null.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.payments.PaymentType

data class SnsIapSaleOrderRequest(
        val tmgOrderId: String,
        val googleReceiptId: String,
        val googleReceipt: String,
        val appPackageName: String,
        val paymentType: PaymentType,
        val signature: String?
) {
}
