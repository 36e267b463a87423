/*
 * Empty Dagger module object that declares no bindings of its own.
 */
package io.wondrous.sns.streamer.effects

import dagger.Module

@Module
object StreamerEffectsBottomSheetComponentModule
