/*
 * Empty Dagger module object that declares no bindings of its own.
 */
package io.wondrous.sns.levels.info.viewer

import dagger.Module

@Module
object ViewerLevelUpInfoModule
