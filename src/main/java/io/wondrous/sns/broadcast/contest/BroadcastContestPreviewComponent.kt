/*
 * Dagger subcomponent that fills the preview fragment's injected fields from the preview module's
 * bindings.
 */
package io.wondrous.sns.broadcast.contest

import dagger.Subcomponent

@Subcomponent(modules = [BroadcastContestPreviewModule::class])
interface BroadcastContestPreviewComponent {

    fun inject(fragment: BroadcastContestPreviewFragment)
}
