package io.wondrous.sns.di

import sns.dagger.Module

@Module
class SnsLiveStoriesModule
