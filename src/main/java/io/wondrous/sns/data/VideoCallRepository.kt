/*
 * Declares video call operations as RxJava types: reading and writing settings, opting out for a
 * number of seconds, fetching per-channel call data, joining, leaving, starting, cancelling,
 * accepting, rejecting and reporting calls, plus a stream of realtime notifications.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallRealtimeMessage
import io.wondrous.sns.data.model.videocall.VideoCallSettingsResponse

interface VideoCallRepository {
    fun getSettings(): Single<VideoCallSettingsResponse>

    fun setSettings(acceptIncomingCalls: Boolean): Completable

    fun optOut(seconds: Long): Completable

    fun getCallData(channelName: String): Single<VideoCallData>

    fun joinCall(channelName: String): Completable

    fun leaveCall(channelName: String, reason: String): Completable

    /**
     * publicKey here and sharedSecret on acceptCall default to null, so callers may omit them.
     * Start, cancel, accept and reject each return the resulting call data.
     */
    fun startCall(@TmgUserId userId: String, publicKey: String? = null): Single<VideoCallData>

    fun cancelCall(channelName: String): Single<VideoCallData>

    fun acceptCall(channelName: String, sharedSecret: String? = null): Single<VideoCallData>

    fun rejectCall(channelName: String): Single<VideoCallData>

    fun report(@TmgUserId userId: String, channelName: String, screenshot: ByteArray): Completable

    /**
     * A Flowable lets the consumer apply backpressure to incoming realtime messages.
     */
    fun userNotifications(): Flowable<VideoCallRealtimeMessage>
}
