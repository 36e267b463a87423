/*
 * Empty Dagger module object in the info package; it declares no bindings.
 */
package io.wondrous.sns.challenges.info

@dagger.Module
object ChallengesInfoModule
