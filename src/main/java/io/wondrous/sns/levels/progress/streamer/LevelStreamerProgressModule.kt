/*
 * Empty Dagger module that declares no bindings for this screen.
 */
package io.wondrous.sns.levels.progress.streamer

import dagger.Module

@Module
object LevelStreamerProgressModule
