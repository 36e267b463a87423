/*
 * Dagger subcomponent that injects dependencies into the incoming video call dialog fragment.
 */
package io.wondrous.sns.videocalling.incoming

import dagger.Subcomponent

@Subcomponent
interface IncomingVideoCallComponent {

    fun inject(dialogFragment: IncomingVideoCallDialogFragment?)
}
