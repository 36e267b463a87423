/*
 * Empty Dagger module object that declares no bindings for battle challenges.
 */
package io.wondrous.sns.battles.challenges

import dagger.Module

@Module
internal object BattlesChallengesModule
