/*
 * An empty Dagger module object with no provider methods.
 */
package io.wondrous.sns.streamer.settings

import dagger.Module

@Module
object StreamerSettingsModule
