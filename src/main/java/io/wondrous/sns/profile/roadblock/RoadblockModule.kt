package io.wondrous.sns.profile.roadblock

import sns.dagger.Module

/**
 * Declares no bindings; it is an empty module object.
 */
@Module
object RoadblockModule
