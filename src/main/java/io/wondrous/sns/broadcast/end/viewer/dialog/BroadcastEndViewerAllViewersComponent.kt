/*
 * Dagger subcomponent whose only job is injecting fields into the all-viewers dialog.
 */
package io.wondrous.sns.broadcast.end.viewer.dialog

import dagger.Subcomponent

@Subcomponent
interface BroadcastEndViewerAllViewersComponent {
    fun inject(dialog: BroadcastEndViewerAllViewersDialog)
}
