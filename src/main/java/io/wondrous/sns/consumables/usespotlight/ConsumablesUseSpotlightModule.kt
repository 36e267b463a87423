/*
 * Dagger module for the spotlight feature that declares no bindings.
 */
package io.wondrous.sns.consumables.usespotlight

import dagger.Module

@Module
object ConsumablesUseSpotlightModule
