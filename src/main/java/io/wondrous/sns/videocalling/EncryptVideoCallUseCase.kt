package io.wondrous.sns.videocalling

import io.reactivex.Flowable
import io.reactivex.Single
import io.wondrous.sns.data.VideoCallRepository
import io.wondrous.sns.data.model.videocall.VideoCallAcceptedMessage
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallMessageType
import io.wondrous.sns.data.model.videocall.VideoCallRealtimeMessage
import io.wondrous.sns.data.model.videocall.VideoCallSharedSecretCodec
import io.wondrous.sns.data.model.videocall.VideoCallStartedMessage

import javax.inject.Inject

class EncryptVideoCallUseCase @Inject constructor(
    val videoCallRepository: VideoCallRepository,
    val localCodec: VideoCallSharedSecretCodec,
            val codecFactory: VideoCallSharedSecretCodec.Factory) : VideoCallUseCase {

    /**
     * A getter, so each read builds a new chain. Accepted and started messages get a codec from
     * their public key and our private key; rejected and ended pass unchanged.
     */
    override val userNotifications: Flowable<VideoCallRealtimeMessage>
        get() = videoCallRepository.userNotifications()
            .map { notification: VideoCallRealtimeMessage ->
                when (notification.type) {
                    // The cast assumes the type matches the class; a mismatch throws and errors
                    // the stream.
                    VideoCallMessageType.CALL_ACCEPTED -> (notification as VideoCallAcceptedMessage)
                            .toVideoCallData().run {
                                // Both tokens are decoded with the same derived codec.
                                val theirCodec = codecFactory.create(theirPublicKey, localCodec.privateKey)
                                VideoCallAcceptedMessage(callId, theirCodec,
                                        notification.getCallType(),
                                        theirCodec.decode(callerToken),
                                        theirCodec.decode(receiverToken))
                            }
                    VideoCallMessageType.CALL_STARTED -> (notification as VideoCallStartedMessage)
                            .toVideoCallData().run {
                                VideoCallStartedMessage(callId, codecFactory.create(theirPublicKey,
                                        localCodec.privateKey))
                            }
                    VideoCallMessageType.CALL_REJECTED,
                    VideoCallMessageType.CALL_ENDED -> notification
                }

            }

    override fun startCall(userId: String): Single<VideoCallData> {
        // Our public key goes with the request; the peer's key arrives later in the accepted
        // message.
        return videoCallRepository.startCall(userId, localCodec.publicKey)
    }

    override fun answerCall(callId: String): Single<VideoCallData> {
        // Call data is fetched first so the codec, and the public key sent, come from it.
        return videoCallRepository.getCallData(callId).flatMap { videoCallData: VideoCallData ->
            videoCallRepository.acceptCall(callId,
                    videoCallData.toCodec(localCodec, codecFactory).publicKey)
        }
    }
}
