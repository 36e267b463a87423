/*
 * Contract for video calls: start a call to a user, answer a call by id, and stream realtime call
 * messages.
 */
package io.wondrous.sns.videocalling

import io.reactivex.Flowable
import io.reactivex.Single
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallRealtimeMessage

interface VideoCallUseCase {
    val userNotifications: Flowable<VideoCallRealtimeMessage>
    fun startCall(@TmgUserId userId: String): Single<VideoCallData>
    fun answerCall(callId: String): Single<VideoCallData>
}
