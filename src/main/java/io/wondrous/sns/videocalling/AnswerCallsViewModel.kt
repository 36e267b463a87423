/*
 * Exposes incoming video call messages to the UI as LiveData, filtering out every other realtime
 * notification type.
 */
package io.wondrous.sns.videocalling

import androidx.lifecycle.toLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.VideoCallRepository
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.videocall.VideoCallCallMessage

import javax.inject.Inject

class AnswerCallsViewModel @Inject constructor(
    videoCallRepository: VideoCallRepository
) : ViewModel() {

    /**
     * Each message is wrapped in LiveDataEvent and delivered on the main thread. Any upstream
     * error ends the stream quietly instead of reaching LiveData.
     */
    val notifications: LiveData<LiveDataEvent<VideoCallCallMessage>> = (videoCallRepository.userNotifications()
            .ofType(VideoCallCallMessage::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { LiveDataEvent(it) }
            .onErrorResumeNext { _: Throwable -> Flowable.empty() }).toLiveData()
}
