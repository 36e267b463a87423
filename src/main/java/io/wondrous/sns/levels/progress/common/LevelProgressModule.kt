/*
 * Declares an empty Dagger module object that provides no bindings.
 */
package io.wondrous.sns.levels.progress.common

import dagger.Module

@Module
object LevelProgressModule
