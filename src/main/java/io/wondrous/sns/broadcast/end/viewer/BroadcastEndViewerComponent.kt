/*
 * Dagger subcomponent that injects dependencies into the viewer end-screen fragment.
 */
package io.wondrous.sns.broadcast.end.viewer

import dagger.Subcomponent

@Subcomponent
interface BroadcastEndViewerComponent {

    fun inject(fragment: BroadcastEndViewerFragment)
}
