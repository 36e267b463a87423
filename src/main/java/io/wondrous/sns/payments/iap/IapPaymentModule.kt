package io.wondrous.sns.payments.iap

import sns.dagger.Module

/**
 * Contributes no bindings.
 */
@Module
object IapPaymentModule {
}
