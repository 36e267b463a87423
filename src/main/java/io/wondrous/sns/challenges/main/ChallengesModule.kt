/*
 * Empty Dagger module object in the main package; it declares no bindings.
 */
package io.wondrous.sns.challenges.main

@dagger.Module
object ChallengesModule
