package io.wondrous.sns.nextdate

import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature

/**
 * What the next-date helpers ask of the broadcast screen that hosts them.
 */
interface NextDateListener {

    /** The current user's stream client id. */
    val userId: Int

    /** Network id of the broadcaster of the current stream, if known. */
    val broadcasterNetworkUserId: String?

    fun onNextDateGameActivated(activated: Boolean)

    fun onNextDateGameModeChanged()

    fun onQueueUpdated(queueCount: Int)

    fun onNextDateFeatureUpdated(feature: SnsNextDateFeature?)

    fun onChangeActiveGameContestantConnection(data: SnsNextDateContestantData?)

    fun onNextDateSuccessDate()

    fun onFaceDetection(pixelationFactor: Int, isDetected: Boolean)

    fun setBroadcastChatAlpha(alpha: Float)

    fun setBlindDateBlurRadius(blurRadius: Int)

    fun setBroadcastSwipeEnabled(enable: Boolean)

    fun hideNextDateContestantDateLoading()

    fun hideNextDateContestantNextLoading()

    fun stopProvidingNextGameContestantVideo()

    fun errorVerificationRequired(error: LiveForceVerificationException)

    /** The queue is full (or closed), so the viewer cannot join it now. */
    fun showJoinQueueUnavailable(available: Boolean)
}
