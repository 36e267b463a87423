package io.wondrous.sns.di

import sns.dagger.Module

/**
 * Declares no bindings of its own; it is listed by LbahComponent.
 */
@Module
object LbahModule
