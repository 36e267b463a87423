/*
 * One-shot, one-second timer whose finish hides the guest view's audio volume indicator, but only
 * while that view is still attached.
 */
package io.wondrous.sns.broadcast.guest

import android.os.CountDownTimer
import android.text.format.DateUtils

class AudioVolumeIndicatorCountDownTimer(
    private val broadcaster: GuestBroadcasterView
) : CountDownTimer(DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {
    override fun onFinish() {
        if (broadcaster.isAttachedToWindow) {
            broadcaster.hideAudioVolumeIndicatorForViewer()
        }
    }

    override fun onTick(millisUntilFinished: Long) = Unit
}
