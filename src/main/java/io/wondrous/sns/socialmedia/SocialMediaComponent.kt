/*
 * Dagger subcomponent that does field injection into both social media fragments.
 */
package io.wondrous.sns.socialmedia

import dagger.Subcomponent

@Subcomponent
interface SocialMediaComponent {

    fun inject(fragment: SocialMediaFragment)

    fun inject(fragment: SocialMediaInputFragment)
}
