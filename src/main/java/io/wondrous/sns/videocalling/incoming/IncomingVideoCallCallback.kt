/*
 * Routes an Rx result or error into one of the view model's LiveData fields, chosen by callbackId.
 * Ids 0–2 and any id above 4 cast the argument to Throwable. Ids 3 and 4 build an overflow-menu
 * config from the remote user's first name.
 */
package io.wondrous.sns.videocalling.incoming

import io.wondrous.sns.data.config.VideoCallingConfig

/** Handles a result or error of the view model's calls; [callbackId] selects which one. */
internal class IncomingVideoCallCallback(private val model: IncomingVideoCallViewModel, private val callbackId: Int) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when(callbackId) {
            0 -> model.callRejectedError.value = t as Throwable
            1 -> model.optOutError.value = t as Throwable
            2 -> model.blockIncomingCallsError.value = t as Throwable
            // Id 3 expects a VideoCallingConfig and copies its two menu flags, while id 4 hides
            // both options; in both, the first name may be null.
            3 -> model.overflowMenu.value = (model.remoteUser.value?.data?.firstName).let {
                t as VideoCallingConfig
                IncomingVideoCallOverflowConfig(it, t.showDisableOptionOnMenu, t.showOptOutOptionOnMenu)
            }
            4 -> model.overflowMenu.value = (model.remoteUser.value?.data?.firstName).let {
                IncomingVideoCallOverflowConfig(it, false, false)
            }
            else -> model.blockedUserError.value = t as Throwable
        }
    }
}
