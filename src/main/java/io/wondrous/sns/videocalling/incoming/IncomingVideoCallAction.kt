package io.wondrous.sns.videocalling.incoming

import io.reactivex.functions.Action
import io.wondrous.sns.data.model.Profiles

/** Completion action of the view model's calls; [actionId] selects which one. */
internal class IncomingVideoCallAction(private val model: IncomingVideoCallViewModel, private val actionId: Int) : Action {
    override fun run() {
        // Id 0 marks incoming calls as blocked. Any other id posts the remote user's first name,
        // which may be null before formatting.
        when(actionId) {
            0 -> model.blockIncomingCalls.value = true
            else -> model.blockedUser.value = model.remoteUser.value?.data?.firstName.let {
                Profiles.formatFirstName(it)
            }
        }
    }
}
