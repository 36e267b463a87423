/*
 * Declares an empty Dagger module for the discover category screen.
 */
package io.wondrous.sns.feed2.discover

import dagger.Module

@Module
object DiscoverCategoryModule
