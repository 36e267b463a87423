/*
 * Empty Dagger module; its private constructor means it cannot be instantiated.
 */
package io.wondrous.sns.payments.creditcard

import dagger.Module

@Module
class CreditCardPaymentModule private constructor()
