package io.wondrous.sns.chat.shoutouts

import sns.dagger.Subcomponent

@Subcomponent
interface ShoutoutsComponent {

    fun inject(dialog: ShoutoutSendDialogFragment)
}
