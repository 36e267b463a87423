/*
 * A video call use case that sends no public keys and passes notifications through unchanged.
 */
package io.wondrous.sns.videocalling

import io.reactivex.Flowable
import io.reactivex.Single
import io.wondrous.sns.data.VideoCallRepository
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallRealtimeMessage

import javax.inject.Inject

class LegacyVideoCallUseCase @Inject constructor(
    private val videoCallRepository: VideoCallRepository
) : VideoCallUseCase {

    /**
     * Read once at construction, so every reader shares the same Flowable instance.
     */
    override val userNotifications: Flowable<VideoCallRealtimeMessage> =
            videoCallRepository.userNotifications()

    override fun startCall(userId: String): Single<VideoCallData> {
        return videoCallRepository.startCall(userId, null)
    }

    override fun answerCall(callId: String): Single<VideoCallData> {
        return videoCallRepository.acceptCall(callId, null)
    }
}
