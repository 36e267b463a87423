/*
 * Empty Dagger module object that declares no bindings of its own.
 */
package io.wondrous.sns.battles.start

import dagger.Module

@Module
object BattlesStartModule
