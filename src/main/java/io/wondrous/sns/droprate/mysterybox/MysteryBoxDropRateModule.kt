package io.wondrous.sns.droprate.mysterybox

import sns.dagger.Module

/**
 * Declares no bindings of its own.
 */
@Module
object MysteryBoxDropRateModule
