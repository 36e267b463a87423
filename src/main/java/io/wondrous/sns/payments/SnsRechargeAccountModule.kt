package io.wondrous.sns.payments

import sns.dagger.Module

/**
 * Dagger module that declares no bindings.
 */
@Module
object SnsRechargeAccountModule
