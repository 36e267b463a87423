/*
 * Empty Dagger module for the viewer level progress feature.
 */
package io.wondrous.sns.levels.progress.viewer

import dagger.Module

@Module
object LevelViewerProgressModule
