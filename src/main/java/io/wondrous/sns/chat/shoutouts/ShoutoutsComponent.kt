/*
 * Subcomponent whose single method injects ShoutoutSendDialogFragment's fields.
 */
package io.wondrous.sns.chat.shoutouts

import dagger.Subcomponent

@Subcomponent
interface ShoutoutsComponent {

    fun inject(dialog: ShoutoutSendDialogFragment)
}
