package io.wondrous.sns.live.di

import sns.dagger.Module

/**
 * The object declares no bindings in its body.
 */
@Module
object LazyModule
