/*
 * Subcomponent that injects the dependencies of ChallengesBottomSheetDialogFragment.
 */
package io.wondrous.sns.challenges.bottomsheet

import dagger.Subcomponent

@Subcomponent
interface ChallengesBottomSheetComponent {

    fun inject(fragment: ChallengesBottomSheetDialogFragment)
}
