package io.wondrous.sns.recharge

import sns.dagger.Module

/**
 * Declares no bindings. As an object it has a single stateless instance.
 */
@Module
object RechargeFragmentModule
