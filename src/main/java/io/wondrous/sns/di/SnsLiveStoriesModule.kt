/*
 * Declares SnsLiveStoriesModule as an empty Dagger module class.
 */
package io.wondrous.sns.di

import dagger.Module

@Module
class SnsLiveStoriesModule
