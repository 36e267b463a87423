package sns.challenges.nav

import androidx.fragment.app.Fragment

interface SnsChallengesNavigator {
    /**
     * The caller supplies the host fragment and params that carry the source and an optional tag.
     */
    fun navigateToChallenges(fragment: Fragment, navigationParams: ChallengesParams)
}
