/*
 * A one-argument callable with two captured values, where arity selects one of nine bodies for the
 * video call screen and its view model. The bodies end or cancel a call and build the encrypted
 * accept-call request. Others wait for remote video decoding, toggle the face touch-up effect or
 * finish the activity. The rest pick the encrypted or legacy use case from config, fetch a gift,
 * or run a profile action that falls back to blocking that profile. Each branch casts first,
 * second and p1 to fixed types, so a mismatched pairing throws ClassCastException.
 */
package io.wondrous.sns.videocalling

import android.content.Context
import androidx.fragment.app.`Fragment$$ExternalSyntheticOutline0`
import com.meetme.broadcast.service.StreamingViewModel
import com.faceunity.entity.TouchUpEffect
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.config.VideoCallingConfig
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.videocall.DecryptedSharedSecret
import io.wondrous.sns.data.model.videocall.VideoCallData
import kotlin.jvm.internal.Ref
import sns.settings.tmg.TmgSettingsRepositoryLambda10

class VideoCallFragmentLambda4(
    // Selects which lambda body this instance runs.
    val arity: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    // The flag only distinguishes this overload; the captured values arrive in reverse order.
    constructor(arity: Int, second: Any?, flag: Boolean, first: Any?) : this(arity, first, second)

    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                val fragment = first as VideoCallFragment
                val streamingViewModel = second as StreamingViewModel
                // True ends the call with reason "quit". False asks the server to cancel the
                // pending call.
                if (p1 as Boolean) {
                    fragment.endCall("quit")
                    val streamer = fragment.serviceReceiver.streamer
                    if (streamer != null && streamer.mCurrentChannel != null) {
                        // The streamer leaves its channel only when that channel matches this
                        // call's channel name, so any other channel it is in stays joined.
                        if (streamer.mCurrentChannel == fragment.videoCallViewModel.channelName.value) {
                            with(fragment) {
                                // The subscription is kept in the fragment's disposables rather
                                // than dropped.
                                disposables.plusAssign(streamingViewModel.leaveCurrentChannel().subscribe())
                            }
                        } else {
                            fragment.appSpecifics
                        }
                    }
                } else {
                    val videoCallViewModel = fragment.videoCallViewModel
                    val callData = videoCallViewModel.callData.value
                    // With no call data there is no channel name to cancel, so nothing happens.
                    if (callData != null) {
                        with(videoCallViewModel) {
                            // The cancel runs on the io scheduler and its result is handled on the
                            // main thread by two view-model callbacks, one for success and one for
                            // error.
                            disposables.plusAssign(videoCallRepository.cancelCall(callData.channelName)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    VideoCallViewModelLambda3(VideoCallViewModelLambda4(videoCallViewModel, 18), 15),
                                    VideoCallViewModelLambda3(VideoCallViewModelLambda4(videoCallViewModel, 19), 16)))
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val useCase = first as EncryptVideoCallUseCase
                val channelName = second as String
                val publicKey = (p1 as VideoCallData).publicKey
                // The codec is built from the remote peer's public key, so only that peer can read
                // the secret.
                val codec = useCase.codecFactory.fromPublicKey(publicKey)
                val localSecret = DecryptedSharedSecret(`Fragment$$ExternalSyntheticOutline0`.m("toString(...)"))
                // A null codec leaves encryptedSecret null, and acceptCall is then sent a null
                // secret.
                val encryptedSecret = codec?.encrypt(localSecret)
                // The response is mapped through VideoCallFragmentLambda10 arity 2, so the
                // resulting data carries the plain local secret instead of the server's copy.
                return useCase.videoCallRepository.acceptCall(channelName,
                        encryptedSecret?.encrypted)
                    .map(
                        VideoCallFragmentLambda5(VideoCallFragmentLambda10(localSecret, 2), 5))
            }
            2 -> {
                // The wait is keyed by the remote user's id taken from the call data.
                return (second as StreamingViewModel).waitForVideoDecoding((first as
                        VideoCallData).remoteUserId)
            }
            3 -> {
                val ref = second as Ref.BooleanRef
                val fragment = first as VideoCallFragment
                val checked = p1 as Boolean
                // Holding the shared ref true makes the VideoCallFragmentLambda17 listener skip
                // saving the preference during this programmatic setChecked.
                ref.element = true
                fragment.faceSmoothButton.setChecked(checked)
                // The streamer effect changes only when the button is visible, though the button
                // state above is always updated.
                if (fragment.faceSmoothButton.isShown) {
                    try {
                        val streamingViewModel = fragment.streamingViewModel
                        if (streamingViewModel != null) {
                            val service = streamingViewModel.service
                            if (checked) {
                                val streamer = service.mStreamer
                                // TouchUpEffect is a lazily created shared instance.
                                if (TouchUpEffect.instance == null) {
                                    TouchUpEffect.instance = TouchUpEffect()
                                }
                                val touchUpEffect = TouchUpEffect.instance
                                val fuManager = streamer.mFuManager
                                if (fuManager != null) {
                                    val dataFactory = fuManager.mFaceUnityDataFactory
                                    val beautyDataFactory = dataFactory.mFaceBeautyDataFactory
                                    if (touchUpEffect != null) {
                                        // The beauty renderer is bound once, and the flag stops
                                        // later toggles from binding it again.
                                        if (!dataFactory.mHasFaceBeautyLoaded) {
                                            beautyDataFactory.bindCurrentRenderer(true)
                                            dataFactory.mHasFaceBeautyLoaded = true
                                        }
                                        dataFactory.mIsTouchUpEnabled = true
                                        val faceBeauty = beautyDataFactory.mFURenderKit.faceBeauty
                                        if (faceBeauty != null) {
                                            faceBeauty.enable = true
                                        }
                                    }
                                }
                            } else {
                                // Unchecking removes every effect of the "touch-ups" type from the
                                // streamer.
                                service.mStreamer.removeFaceUnityEffectsByType("touch-ups")
                            }
                        }
                    } catch (e: Exception) {
                        fragment.appSpecifics
                    }
                }

                ref.element = false
                return Unit
            }
            4 -> {
                val fragment = first as VideoCallFragment
                val reason = second as String
                fragment.appSpecifics
                // Only the "background" reason keeps the activity open. Every other reason
                // finishes it.
                if (!reason.equals("background")) {
                    fragment.requireActivity().finish()
                }
                return Unit
            }
            5 -> {
                val encryptUseCase = first as EncryptVideoCallUseCase
                val legacyUseCase = second as LegacyVideoCallUseCase
                // The config flag picks between the encrypted and legacy use cases.
                return if ((p1 as VideoCallingConfig).enableEncryption)
                            encryptUseCase else legacyUseCase
            }
            6 -> {
                return (first as VideoCallViewModel).giftsRepository.getVideoCallGift((second as VideoGiftProduct)
                    .id)
            }
            7 -> {
                val videoCallViewModel = first as VideoCallViewModel
                val context = second as Context
                val profile = p1 as Profile
                // If the action fails, onErrorResumeNext switches to arity 8 of this class, which
                // blocks the same profile.
                return Completable.fromAction(TmgSettingsRepositoryLambda10(videoCallViewModel,
                        4, context,
                        profile))
                    .onErrorResumeNext(
                        VideoCallViewModelLambda3(VideoCallFragmentLambda4(8, videoCallViewModel,
                                profile), 18))
            }
            else -> {
                // The single user id is wrapped in a one-element list for the batch block call.
                return (first as VideoCallViewModel).relationsRepository.blockUsers(listOf((second as Profile)
                    .tmgUserId))
            }
        }
    }
}
