/*
 * Empty Dagger module object that declares no bindings of its own.
 */
package io.wondrous.sns.challenges.realtime.toast.progress.di

import dagger.Module

@Module
object ChallengesProgressChangedModule
