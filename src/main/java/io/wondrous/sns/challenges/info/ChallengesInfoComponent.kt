/*
 * Dagger subcomponent that injects dependencies into the challenges info dialog.
 */
package io.wondrous.sns.challenges.info

import dagger.Subcomponent

@Subcomponent
interface ChallengesInfoComponent {

    fun inject(fragment: ChallengesInfoDialogFragment)
}
