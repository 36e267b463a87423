package io.wondrous.sns.streamerprofile

import sns.dagger.Subcomponent

@Subcomponent
interface StreamerProfileComponent {
    /**
     * Field-injection entry point for StreamerProfileFragment; it declares nothing else.
     */
    fun inject(fragment: StreamerProfileFragment)
}
