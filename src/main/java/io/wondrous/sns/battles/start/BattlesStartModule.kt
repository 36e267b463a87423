package io.wondrous.sns.battles.start

import sns.dagger.Module

@Module
object BattlesStartModule
