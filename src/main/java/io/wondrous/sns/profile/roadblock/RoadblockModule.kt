/*
 * Empty Dagger module object that declares no bindings or provider methods.
 */
package io.wondrous.sns.profile.roadblock

import dagger.Module

@Module
object RoadblockModule
