/*
 * Empty Dagger module that declares no bindings or provisions.
 */
package io.wondrous.sns.battles.tags

import dagger.Module

@Module
object BattleTagsModule
