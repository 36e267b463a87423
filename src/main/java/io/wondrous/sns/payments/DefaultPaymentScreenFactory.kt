package io.wondrous.sns.payments

/**
 * A default implementation of a [PaymentScreen.Factory] that doesn't provide any custom config for payment screens
 */
class DefaultPaymentScreenFactory : PaymentScreen.Factory
