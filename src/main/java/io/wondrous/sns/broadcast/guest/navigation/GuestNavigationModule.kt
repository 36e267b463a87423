/*
 * An empty Dagger module that declares no bindings or providers.
 */
package io.wondrous.sns.broadcast.guest.navigation

import dagger.Module

@Module
object GuestNavigationModule
