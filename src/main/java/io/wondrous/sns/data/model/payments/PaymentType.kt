/*
 * Lists four payment methods; their ordinals follow declaration order, so reordering changes them.
 */
package io.wondrous.sns.data.model.payments

enum class PaymentType {
    CREDIT_CARD, PAYPAL, GOOGLE, IAP
}
