package io.wondrous.sns.data.model.payments

/**
 * A subscription that can be bought, in the form of one app store ([GoogleSubscriptionProduct]).
 */
abstract class SubscriptionProduct
