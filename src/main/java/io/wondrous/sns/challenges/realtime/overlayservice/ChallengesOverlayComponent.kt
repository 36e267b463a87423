/*
 * Dagger subcomponent used to inject ChallengesOverlayServiceFragment.
 */
package io.wondrous.sns.challenges.realtime.overlayservice

import dagger.Subcomponent

@Subcomponent
interface ChallengesOverlayComponent {
    fun inject(fragment: ChallengesOverlayServiceFragment)
}
