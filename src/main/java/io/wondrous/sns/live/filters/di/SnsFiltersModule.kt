package io.wondrous.sns.live.filters.di

import sns.dagger.Module

/**
 * Object module that declares no bindings of its own.
 */
@Module
object SnsFiltersModule
