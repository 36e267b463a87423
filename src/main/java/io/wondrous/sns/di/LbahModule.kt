/*
 * Declares LbahModule as an empty Dagger object module with no bindings.
 */
package io.wondrous.sns.di

import dagger.Module

@Module
object LbahModule
