/*
 * Empty Dagger module for next-guest settings; it contributes no bindings.
 */
package io.wondrous.sns.nextguest.settings

import dagger.Module

@Module
object NextGuestSettingsModule
