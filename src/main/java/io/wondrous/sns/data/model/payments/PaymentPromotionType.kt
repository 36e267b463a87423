/*
 * Wraps one PromotionType, so equality and copying follow that single value.
 */
package io.wondrous.sns.data.model.payments

data class PaymentPromotionType(
    val type: PromotionType
)
