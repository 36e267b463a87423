/*
 * Dagger subcomponent whose only entry point injects a BroadcastTimedIconFragment.
 */
package io.wondrous.sns.broadcast.contest

import io.wondrous.sns.broadcast.BroadcastTimedIconFragment

import dagger.Subcomponent

@Subcomponent
interface BroadcastTimedIconComponent {

    fun inject(fragment: BroadcastTimedIconFragment)
}
