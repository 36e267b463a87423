/*
 * Dagger subcomponent that fills StreamerProfileFragment's @Inject fields through inject.
 */
package io.wondrous.sns.streamerprofile

import dagger.Subcomponent

@Subcomponent
interface StreamerProfileComponent {
    fun inject(fragment: StreamerProfileFragment)
}
