/*
 * Declares a Dagger module class with no bindings and no included modules.
 */
package io.wondrous.sns.broadcast.di

import dagger.Module

@Module
class BroadcastViewModelModule
