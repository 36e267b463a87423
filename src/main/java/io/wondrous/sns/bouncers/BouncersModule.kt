package io.wondrous.sns.bouncers

import sns.dagger.Module

/**
 * Declares no bindings of its own.
 */
@Module
object BouncersModule
