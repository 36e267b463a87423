/*
 * Declares an empty Dagger module object that adds no bindings.
 */
package io.wondrous.sns.challenges.bottomsheet

@dagger.Module
object ChallengesBottomSheetModule
