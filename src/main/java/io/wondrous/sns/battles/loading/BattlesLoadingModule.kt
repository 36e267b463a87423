/*
 * Dagger module for battles loading that declares no bindings.
 */
package io.wondrous.sns.battles.loading

import dagger.Module

@Module
object BattlesLoadingModule
