/*
 * Empty Dagger module with a private constructor, contributing no bindings.
 */
package io.wondrous.sns.challenges.realtime.overlayservice

import dagger.Module

@Module
internal class ChallengesOverlayModule private constructor()
