package io.wondrous.sns.data.model.payments

/**
 * Marks a payment offer as shown in the recharge menu; the placement carries no settings.
 */
class PaymentOfferRechargeMenu
