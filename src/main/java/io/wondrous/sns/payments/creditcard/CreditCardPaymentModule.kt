package io.wondrous.sns.payments.creditcard

import sns.dagger.Module

/**
 * The private constructor keeps this empty module from being instantiated elsewhere.
 */
@Module
class CreditCardPaymentModule private constructor()
