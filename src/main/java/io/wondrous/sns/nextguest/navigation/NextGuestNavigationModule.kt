package io.wondrous.sns.nextguest.navigation

import sns.dagger.Module

/**
 * An empty Dagger module that declares no bindings or providers.
 */
@Module
object NextGuestNavigationModule
