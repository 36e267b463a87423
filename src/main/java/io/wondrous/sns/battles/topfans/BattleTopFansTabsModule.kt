/*
 * Empty Dagger module object; it declares no bindings.
 */
package io.wondrous.sns.battles.topfans

import dagger.Module

@Module
object BattleTopFansTabsModule
