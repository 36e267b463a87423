/*
 * Ends the fragment's call with the reason "report" when the action runs.
 */
package io.wondrous.sns.videocalling

import io.reactivex.functions.Action

class VideoCallFragmentReportAction(
    val fragment: VideoCallFragment
) : Action {

    override fun run() {
        fragment.appSpecifics

        // Manually trigger ending the call
        fragment.endCall("report")
    }
}
