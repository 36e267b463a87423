/*
 * Implements the challenges navigator by showing the challenges bottom sheet from the given
 * fragment, passing only the source and tag from the params; the injectable constructor lets
 * dependency injection create it.
 */
package io.wondrous.sns.challenges.nav

import androidx.fragment.app.Fragment
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import javax.inject.Inject
import sns.challenges.nav.ChallengesParams
import sns.challenges.nav.SnsChallengesNavigator

class LiveChallengesNavigator @Inject constructor() : SnsChallengesNavigator {
    override fun navigateToChallenges(
        fragment: Fragment,
        params: ChallengesParams,
    ) {
        ChallengesBottomSheetDialogFragment.show(fragment, source = params.source, tag = params.tag)
    }
}
