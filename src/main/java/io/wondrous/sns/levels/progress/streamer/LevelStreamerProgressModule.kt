package io.wondrous.sns.levels.progress.streamer

import sns.dagger.Module

/**
 * This module declares no bindings. The source receives its repository through constructor
 * injection.
 */
@Module
object LevelStreamerProgressModule
