/*
 * An empty Dagger module that declares no bindings of its own.
 */
package io.wondrous.sns.consumables.battleskip

import dagger.Module

@Module
object ConsumablesBattleSkipModule
