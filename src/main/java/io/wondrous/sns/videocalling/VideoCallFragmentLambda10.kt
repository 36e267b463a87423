/*
 * A one-argument callable holding one captured value, where arity decides how p1 is mapped. A
 * Boolean becomes a Completable that either leaves the current channel or completes at once. An
 * accept-call message gets its shared secret decrypted with the use case's local codec. A
 * VideoCallData gets its shared secret replaced by the captured decrypted secret.
 */
package io.wondrous.sns.videocalling

import com.meetme.broadcast.service.StreamingViewModel
import io.reactivex.Completable
import io.wondrous.sns.data.model.videocall.DecryptedSharedSecret
import io.wondrous.sns.data.model.videocall.VideoCallAcceptCallMessage
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallRealtimeMessage
import io.wondrous.sns.data.model.videocall.decryptSharedSecret

class VideoCallFragmentLambda10(
    val captured: Any,
    // Selects which lambda body this instance runs.
    val arity: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                // ignoreElement drops the value that leaving produces, so callers see only
                // completion or an error.
                return if (p1 as Boolean) (captured as StreamingViewModel).leaveCurrentChannel().ignoreElement() else Completable.complete()
            }
            1 -> {
                val useCase = captured as EncryptVideoCallUseCase
                val it = p1 as VideoCallRealtimeMessage
                // Every other realtime message type passes through unchanged.
                return if (it is VideoCallAcceptCallMessage)
                            it.copy(it.payload.decryptSharedSecret(useCase.localCodec))
                        else it
            }
            else -> {
                // Branch 1 of VideoCallFragmentLambda4 builds this with arity 2 and its locally
                // created secret, so an accepted call's data ends up carrying the plain secret
                // kept on this device.
                val data = p1 as VideoCallData
                // Data without a shared secret is returned as is, so the captured secret only
                // replaces an existing one and is never added.
                return if (data.sharedSecret != null)
                            data.copy(sharedSecret = captured as DecryptedSharedSecret)
                        else data
            }
        }
    }
}
