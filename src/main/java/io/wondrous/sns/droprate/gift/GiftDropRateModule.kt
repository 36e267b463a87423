package io.wondrous.sns.droprate.gift

import dagger.Module

/**
 * Empty Dagger module; it contributes no bindings.
 */
@Module
object GiftDropRateModule
