/*
 * Runs one of four small callbacks chosen by classId against one captured object. Two of them show
 * or hide a progress bar or an image view from a Boolean. The third builds a
 * StreamerButtonState.Show from a captured subscription status. The last forwards report data to a
 * captured ReportBroadcasterUseCase. The first two return Unit, and the last two return the value
 * they compute.
 */
package io.wondrous.sns.streamerprofile

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import sns.live.subs.data.SubscriptionStatus

class StreamerProfileFragmentLambda50(
    @JvmField val captured: Any?,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
        0 -> {
            val progressBar = this.captured as ProgressBar
            val isLoading = p1 as kotlin.Boolean
            // Through androidx isVisible, false sets GONE rather than INVISIBLE, so the bar gives
            // up its layout space.
            progressBar.isVisible = isLoading

        }
        1 -> {
            val imageView = this.captured as ImageView
            val enabled = p1 as kotlin.Boolean
            imageView.isVisible = enabled

        }
        2 -> {
            val status = this.captured as SubscriptionStatus
            val showEndorsement = p1 as kotlin.Boolean
            // Endorsement comes from the value passed in, and the subscription flag comes from the
            // captured status.
            return StreamerProfileViewModel.StreamerButtonState.Show(
                showEndorsement = showEndorsement,
                isSubscriptionEnabled = status.subscribed
            )

        }
        else -> {
            val reportBroadcasterUseCase = this.captured as ReportBroadcasterUseCase
            val data = p1 as ReportBroadcastData
            return reportBroadcasterUseCase.report(data)

        }
    }
    return Unit
}
}
