package io.wondrous.sns.videocalling.incoming

import sns.dagger.Subcomponent

@Subcomponent
interface IncomingVideoCallComponent {

    /**
     * Injects the dialog's fields; the parameter is declared nullable.
     */
    fun inject(dialogFragment: IncomingVideoCallDialogFragment?)
}
