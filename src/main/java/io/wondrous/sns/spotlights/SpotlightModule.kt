package io.wondrous.sns.spotlights

import sns.dagger.Module

/**
 * Empty module; its bindings come from the generated factories in this package.
 */
@Module
object SpotlightModule
