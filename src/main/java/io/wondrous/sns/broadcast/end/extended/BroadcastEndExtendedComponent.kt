/*
 * Dagger subcomponent that exists only to inject BroadcastEndExtendedFragment's fields.
 */
package io.wondrous.sns.broadcast.end.extended

import dagger.Subcomponent

@Subcomponent
interface BroadcastEndExtendedComponent {
    fun inject(instance: BroadcastEndExtendedFragment)
}
