/*
 * Empty Dagger module for IAP payments that declares no bindings.
 */
package io.wondrous.sns.payments.iap

import dagger.Module

@Module
object IapPaymentModule {
}
