package io.wondrous.sns.livebonus

import sns.dagger.Module

/**
 * Object module that declares no bindings.
 */
@Module
object LiveBonusModule
