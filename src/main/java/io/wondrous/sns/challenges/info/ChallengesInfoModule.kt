package io.wondrous.sns.challenges.info

/**
 * Dagger module object; as shown, it declares no members.
 */
@sns.dagger.Module
object ChallengesInfoModule
