/*
 * Dagger subcomponent that injects dependencies into a BroadcastFragment.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.BroadcastFragment
import dagger.Subcomponent

@Subcomponent
interface BroadcastComponent {
    fun inject(fragment: BroadcastFragment)
}
