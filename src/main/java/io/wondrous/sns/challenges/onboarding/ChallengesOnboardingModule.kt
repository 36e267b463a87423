/*
 * Empty Dagger module with a private constructor, contributing no bindings.
 */
package io.wondrous.sns.challenges.onboarding

import dagger.Module

@Module
internal class ChallengesOnboardingModule private constructor()
