/*
 * Empty Dagger module for the streak saver screen; it declares no bindings.
 */
package io.wondrous.sns.consumables.streaksaver

import dagger.Module

@Module
object ConsumablesBattleStreakSaverModule
