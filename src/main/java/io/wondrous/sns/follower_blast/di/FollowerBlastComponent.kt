/*
 * Dagger subcomponent that supplies a FollowerBlastDialogFragment's dependencies through field
 * injection.
 */
package io.wondrous.sns.follower_blast.di

import io.wondrous.sns.follower_blast.FollowerBlastDialogFragment
import dagger.Subcomponent

@Subcomponent
internal interface FollowerBlastComponent {

    fun inject(fragment: FollowerBlastDialogFragment)
}
