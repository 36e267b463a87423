/*
 * Backs the incoming video call screen: it loads the caller's profile, watches user notifications
 * for the call ending, and runs reject, opt-out and block requests. Each request is an Rx chain
 * added to the disposables inherited from RxViewModel. Each reports its outcome by setting one of
 * the paired success and error LiveData fields.
 */
package io.wondrous.sns.videocalling.incoming

import androidx.lifecycle.toLiveData
import android.content.Context

import androidx.lifecycle.LiveData

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoCallRepository
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallCancelMessage
import io.wondrous.sns.data.model.videocall.VideoCallEndMessage
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.util.SingleEventLiveData

import javax.inject.Inject

class IncomingVideoCallViewModel @Inject constructor(
        val profileRepository: SnsProfileRepository,
        val videoCallRepository: VideoCallRepository,
        val videoCall: VideoCallData,
        val appSpecifics: SnsAppSpecifics,
        val configRepository: ConfigRepository,
        val relationsRepository: RelationsRepository,
        val rxTransformer: RxTransformer,
) : RxViewModel() {
    /**
     * Fetches the caller's profile by callerId on the io scheduler. An error becomes Result.fail
     * instead of ending the LiveData, so observers must allow for null data.
     */
    val remoteUser: LiveData<Result<Profile>> = (profileRepository.getProfile(videoCall.callerId)
                    .subscribeOn(Schedulers.io())
                    .map { Result.success(it) as Result<Profile> }
                    .onErrorReturn(Result.Companion::fail)).toLiveData()

    /**
     * Emits the same videoCall object whenever an end or cancel message arrives, which tells the
     * screen to close. Any stream error completes silently through an empty Flowable.
     */
    val cancelNotification: LiveData<VideoCallData> = (videoCallRepository.userNotifications()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter {
                        when (it) {
                            is VideoCallEndMessage,
                            is VideoCallCancelMessage -> true
                            else -> false
                        }
                    }
                    .map { videoCall }
                    .onErrorResumeNext { _: Throwable -> Flowable.empty() }).toLiveData()

    val callAccepted = SingleEventLiveData<Pair<String, String>>()
    val callRejected = SingleEventLiveData<VideoCallData>()
    val callBlocked = SingleEventLiveData<VideoCallData>()
    val callAcceptedError = SingleEventLiveData<String>()
    val callRejectedError = SingleEventLiveData<Throwable>()
    val blockIncomingCalls = SingleEventLiveData<Boolean>()
    val blockIncomingCallsError = SingleEventLiveData<Throwable>()
    val overflowMenu = SingleEventLiveData<IncomingVideoCallOverflowConfig>()
    val blockedUser = SingleEventLiveData<String>()
    val blockedUserError = SingleEventLiveData<Throwable>()
    val optedOut = SingleEventLiveData<Long>()
    val optOutError = SingleEventLiveData<Throwable>()

    fun blockRemoteUser(context: Context) {
        // Requires remoteUser to already hold a loaded profile, because the !! throws while it is
        // null or failed. The profile is fetched again by tmgUserId to get its networkUserId,
        // which is then blocked. Success sets blockedUser through action id 1, and failure sets
        // blockedUserError through callback id 5 before onErrorComplete ends the chain quietly.
        disposables += profileRepository.getProfile(remoteUser.value?.data?.tmgUserId!!)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { profile ->
                    relationsRepository.blockUsers(listOf(profile.networkUserId))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(IncomingVideoCallAction(this, 1))
                            .doOnError { IncomingVideoCallCallback(this, 5).invoke(it) }
                            .onErrorComplete()
                }
                .subscribe()
    }

    fun optOutForTime(byTime: Long) {
        // Thread handling comes from rxTransformer. On success optedOut echoes the byTime passed
        // in, so optOutForTime(3600) sets optedOut to 3600.
        disposables += videoCallRepository.optOut(byTime)
                .compose(rxTransformer.completableSchedulers())
                .subscribe(
                        {
                            optedOut.value = byTime
                        },
                        {
                            optOutError.value = it
                        })
    }

    fun rejectCall(reason: String) {
        // Rejects by the call's channelName. Success posts the same videoCall to callRejected on
        // the main thread, and failure posts the Throwable to callRejectedError.
        disposables += videoCallRepository.rejectCall(videoCall.channelName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            callRejected.value = videoCall
                        },
                        {
                            callRejectedError.value = it
                        }
                )
    }

}
