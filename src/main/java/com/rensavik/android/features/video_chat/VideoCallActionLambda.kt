package com.rensavik.android.features.video_chat

import android.net.Uri
import com.rensavik.android.utils.openWebUrl

/**
 * Screen action: labels 0 to 2 close the activity, any other label opens the feedback link.
 */
class VideoCallActionLambda(val activity: VideoCallActivity, val label: Int) : Function0<Unit> {
    public override fun invoke() {
        // Labels 0, 1 and 2 all just finish the activity.
        if (label == 0) {
            this.activity.finish()
            return
        } else if (label == 1) {
            this.activity.finish()
            return
        } else if (label == 2) {
            this.activity.finish()
            return
        }
        // Every other label, 3 in this screen, opens the configured feedback link and leaves the
        // activity open.
        val uri = Uri.parse(this.activity.viewModel.config.feedbackLink)
        activity.openWebUrl(uri)
    }
}
