package io.wondrous.sns.streamer.effects

import sns.dagger.Module

/**
 * Declares no bindings; it is an empty object.
 */
@Module
object StreamerEffectsBottomSheetComponentModule
