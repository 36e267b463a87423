/*
 * Dagger module for PayPal payment that declares no bindings.
 */
package io.wondrous.sns.payments.paypal

import dagger.Module

@Module
object PayPalPaymentModule
