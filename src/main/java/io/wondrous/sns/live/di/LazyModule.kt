/*
 * Declares an empty Dagger module that LazySnsDataComponent includes.
 */
package io.wondrous.sns.live.di

import dagger.Module

@Module
object LazyModule
