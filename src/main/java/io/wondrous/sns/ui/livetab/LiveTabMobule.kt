package io.wondrous.sns.ui.livetab

import sns.dagger.Module

/**
 * Dagger module with no bindings declared.
 */
@Module
object LiveTabMobule
