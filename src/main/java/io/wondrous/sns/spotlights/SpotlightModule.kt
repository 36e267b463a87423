/*
 * Dagger module declared with an empty body.
 */
package io.wondrous.sns.spotlights

import dagger.Module

@Module
object SpotlightModule
