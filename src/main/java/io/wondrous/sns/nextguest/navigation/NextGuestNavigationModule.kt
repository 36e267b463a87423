/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package io.wondrous.sns.nextguest.navigation

import dagger.Module

@Module
object NextGuestNavigationModule
