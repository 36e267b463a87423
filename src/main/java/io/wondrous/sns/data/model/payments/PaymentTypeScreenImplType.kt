/*
 * Splits card and PayPal into web and native screens; Google and IAP have one each.
 */
package io.wondrous.sns.data.model.payments

enum class PaymentTypeScreenImplType {
    CREDIT_CARD_WEB,
    CREDIT_CARD_NATIVE,
    PAYPAL_WEB,
    PAYPAL_NATIVE,
    GOOGLE,
    IAP
}
