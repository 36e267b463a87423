/*
 * A video call use case that exchanges public keys with the repository. The local codec's key goes
 * out when starting a call. Before answering, the call data is fetched so the accepted key can
 * match the caller's codec. Incoming call and accept messages have their shared secret decrypted.
 */
package io.wondrous.sns.videocalling

import io.reactivex.Flowable
import io.reactivex.Single
import io.wondrous.sns.data.VideoCallRepository
import io.wondrous.sns.data.model.videocall.VideoCallAcceptCallMessage
import io.wondrous.sns.data.model.videocall.VideoCallCallMessage
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallRealtimeMessage
import io.wondrous.sns.data.model.videocall.VideoCallSharedSecretCodec
import io.wondrous.sns.data.model.videocall.decryptSharedSecret

import javax.inject.Inject

class EncryptVideoCallUseCase @Inject constructor(
    val videoCallRepository: VideoCallRepository,
    val localCodec: VideoCallSharedSecretCodec,
            val codecFactory: VideoCallSharedSecretCodec.Factory) : VideoCallUseCase {

    /**
     * A getter, so each read builds a new chain. The call and accept messages carry the call data,
     * whose shared secret is decrypted with the codec of the data's public key; other messages
     * pass unchanged.
     */
    override val userNotifications: Flowable<VideoCallRealtimeMessage>
        get() = videoCallRepository.userNotifications()
            .map { notification: VideoCallRealtimeMessage ->
                when (notification) {
                    is VideoCallAcceptCallMessage -> notification.payload.run {
                        // A fresh codec is built from the key in each message, so decryption does
                        // not depend on the local codec.
                        VideoCallAcceptCallMessage(decryptSharedSecret(codecFactory.fromPublicKey(publicKey)))
                    }
                    is VideoCallCallMessage -> notification.payload.run {
                        VideoCallCallMessage(decryptSharedSecret(codecFactory.fromPublicKey(publicKey)))
                    }
                    else -> notification
                }

            }

    override fun startCall(userId: String): Single<VideoCallData> {
        // The local codec's public key is sent with every outgoing call request.
        return videoCallRepository.startCall(userId, localCodec.publicKey)
    }

    override fun answerCall(callId: String): Single<VideoCallData> {
        // The call data is fetched first because the key sent on accept depends on it. If the
        // factory returns a codec for the caller's key, that codec's public key is sent; if it
        // returns null, the local codec's key is used instead.
        return videoCallRepository.getCallData(callId).flatMap { videoCallData: VideoCallData ->
            videoCallRepository.acceptCall(callId,
                    (codecFactory.fromPublicKey(videoCallData.publicKey) ?: localCodec).publicKey)
        }
    }
}
