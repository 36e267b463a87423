/*
 * Dagger subcomponent whose only job is to inject dependencies into a
 * BlockedUsersByBouncerFragment.
 */
package io.wondrous.sns.blockedusers.bybouncer.di

import io.wondrous.sns.blockedusers.bybouncer.BlockedUsersByBouncerFragment
import dagger.Subcomponent

@Subcomponent
interface BlockedUsersByBouncerComponent {
    fun inject(fragment: BlockedUsersByBouncerFragment)
}
