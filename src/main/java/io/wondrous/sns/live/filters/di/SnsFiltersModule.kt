/*
 * Declares an empty Dagger module for the live filters subcomponent.
 */
package io.wondrous.sns.live.filters.di

import dagger.Module

@Module
object SnsFiltersModule
