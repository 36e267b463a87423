/*
 * Declares SnsCoreFragmentModule as an empty abstract Dagger module.
 */
package io.wondrous.sns.di

import dagger.Module

@Module
abstract class SnsCoreFragmentModule
