/*
 * Dagger module with no bindings; its private constructor prevents instantiation.
 */
package io.wondrous.sns.challenges.realtime.toast.completed.di

import dagger.Module

@Module
class ChallengeCompletedModule private constructor()
