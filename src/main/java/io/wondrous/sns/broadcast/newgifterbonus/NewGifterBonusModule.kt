package io.wondrous.sns.broadcast.newgifterbonus

import sns.dagger.Module

/**
 * Dagger module with no bindings.
 */
@Module
object NewGifterBonusModule
