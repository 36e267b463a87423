package io.wondrous.sns.profile.edit.details

import sns.dagger.Module

@Module
object ProfileEditMyDetailsModule
