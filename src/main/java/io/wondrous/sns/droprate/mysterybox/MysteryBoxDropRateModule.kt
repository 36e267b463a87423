package io.wondrous.sns.droprate.mysterybox

import dagger.Module

/**
 * Declares no bindings of its own.
 */
@Module
object MysteryBoxDropRateModule
