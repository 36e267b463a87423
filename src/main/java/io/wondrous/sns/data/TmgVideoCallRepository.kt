/*
 * Manages video calls by sending REST requests through TmgVideoCallApi and reading realtime call
 * notifications through TmgRealtimeApi, with TmgConverter turning both kinds of response into
 * domain models. A two-entry cache keyed by channel name holds the latest VideoCallData.
 * startCall, acceptCall and realtime response messages fill it, rejectCall and cancelCall remove
 * entries, and getCallData reads it before asking the API. Two private helpers turn Retrofit
 * HttpException codes into the app's own exceptions, and each public method applies one of them,
 * or neither.
 */
package io.wondrous.sns.data

import android.util.Base64

import androidx.collection.LruCache

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.combineLatest
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi
import io.wondrous.sns.api.tmg.videocall.request.IncomingVideoCallRequest
import io.wondrous.sns.api.tmg.videocall.request.ReportRequest
import io.wondrous.sns.api.tmg.videocall.request.StartCallRequest
import io.wondrous.sns.api.tmg.videocall.request.VideoCallOptOutRequest
import io.wondrous.sns.api.tmg.videocall.request.VideoCallSettingsRequest
import io.wondrous.sns.data.exception.SnsBannedException
import io.wondrous.sns.data.exception.SnsMaintenanceException
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallBusyException
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallNotFoundException
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallUserNotReceivingCallsException
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallRealtimeMessage
import io.wondrous.sns.data.model.videocall.VideoCallResponseRealtimeMessage
import io.wondrous.sns.data.model.videocall.VideoCallSettingsResponse
import io.wondrous.sns.data.model.videocall.VideoCallState
import io.wondrous.sns.data.tmg.converter.TmgConverter

import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

/**
 * Singleton scope gives one instance per injector, so all callers share the same cache.
 */
@Singleton
class TmgVideoCallRepository @Inject constructor(
    private val mVideoCallApi: TmgVideoCallApi,
    private val mRealtimeApi: TmgRealtimeApi,
    private val mConverter: TmgConverter,
    private val mGson: Gson,
    private val giftUrlUseCase: TmgGiftUrlUseCase
) : VideoCallRepository {

    /**
     * Holds at most two calls; putting data for a third channel evicts whichever of the other two
     * was used least recently.
     */
    private val lru = LruCache<String, VideoCallData>(2)

    /**
     * Every HTTP failure here becomes a domain exception through parseHttpError, and other errors
     * pass through unchanged.
     */
    override fun getSettings(): Single<VideoCallSettingsResponse> {
        return mVideoCallApi.getVideoCallSettings()
            .map { it -> mConverter.convertVideoCallSettingsResponse(it) }
            .onErrorResumeNext(Function { throwable: Throwable ->
                Single.error<VideoCallSettingsResponse>(parseHttpError(throwable))
            })
    }

    /**
     * The API's errors pass through unmapped, and no cache is involved.
     */
    override fun setSettings(acceptIncomingCalls: Boolean): Completable {
        return mVideoCallApi.setVideoCallSettings(
            VideoCallSettingsRequest(acceptIncomingCalls)
        )
    }

    override fun optOut(seconds: Long): Completable {
        return mVideoCallApi.optOut(VideoCallOptOutRequest(seconds))
    }

    /**
     * The response is cached only on success, before error mapping runs, so failed starts leave
     * the cache as it was.
     */
    override fun startCall(@TmgUserId userId: String, publicKey: String?): Single<VideoCallData> {
        return mVideoCallApi.startCall(
            StartCallRequest(userId, publicKey)
        ).map { mConverter.convertVideoCallResponse(it) }
            .let(this::updateCacheOnNextSingle)
            .onErrorResumeNext(Function { throwable: Throwable ->
                Single.error<VideoCallData>(parseHttpError(throwable))
            })
    }

    /**
     * The URL-safe Base64 encoding runs inside fromCallable, so it happens on subscription, and
     * any failure arrives as an error of the returned Completable.
     */
    override fun report(@TmgUserId userId: String, channelName: String, screenshot: ByteArray): Completable {
        return Single.fromCallable { Base64.encodeToString(screenshot, Base64.URL_SAFE) }
            .flatMapCompletable { mVideoCallApi.report(ReportRequest(userId, channelName, it)) }
    }

    /**
     * defer moves the cache lookup to subscription time, so each subscriber sees the cache as it
     * is then. An API fetch made here is not written back to the cache, and a 404 becomes
     * SnsVideoCallNotFoundException.
     */
    override fun getCallData(channelName: String): Single<VideoCallData> {
        return Single.defer {
            // serve from the cache if present, otherwise fetch from the API
            (lru.get(channelName)?.let { Maybe.just(it) } ?: Maybe.empty<VideoCallData>())
                .switchIfEmpty(
                    mVideoCallApi.getCall(channelName)
                        .map { mConverter.convertVideoCallResponse(it) }
                )
        }.onErrorResumeNext(Function { throwable: Throwable -> parseUpdateHttpError<VideoCallData>(throwable) })
    }

    /**
     * Each JSON element is parsed into a TmgRealtimeMessage and paired with the latest product
     * URL. combineLatest emits only after both sources have emitted, and it re-emits the last
     * message whenever the URL changes. Only video call messages survive ofType, and response
     * messages among them update the cache.
     */
    override fun userNotifications(): Flowable<VideoCallRealtimeMessage> {
        return mRealtimeApi.authenticatedEvents("/call_notifications")
            .map { (element) -> mGson.fromJson(element, TmgRealtimeMessage::class.java) }
            .combineLatest(giftUrlUseCase.productUrlFlowable)
            .map { mConverter.convertRealtimeMessage(it.first!!, it.second) }
            .ofType(VideoCallRealtimeMessage::class.java)
            .let(this::updateCacheOnNext)
            .onErrorResumeNext(Function { throwable: Throwable ->
                Flowable.error<VideoCallRealtimeMessage>(parseHttpError(throwable))
            })
    }

    /**
     * The "accepted" state travels with the optional shared secret, and the returned call data
     * replaces any cached entry for that channel.
     */
    override fun acceptCall(channelName: String, sharedSecret: String?): Single<VideoCallData> {
        return mVideoCallApi.updateCall(
            channelName,
            IncomingVideoCallRequest(
                videoCallStateApiValue(VideoCallState.ACCEPTED),
                sharedSecret
            )
        ).map { mConverter.convertVideoCallResponse(it) }
            .let(this::updateCacheOnNextSingle)
            .onErrorResumeNext(Function { throwable: Throwable -> parseUpdateHttpError<VideoCallData>(throwable) })
    }

    /**
     * The cache entry is removed by the channel name in the response, not the argument, after a
     * successful reject.
     */
    override fun rejectCall(channelName: String): Single<VideoCallData> {
        return mVideoCallApi.updateCall(
            channelName,
            IncomingVideoCallRequest(
                videoCallStateApiValue(VideoCallState.REJECTED)
            )
        ).map { mConverter.convertVideoCallResponse(it) }
            .doOnSuccess { lru.remove(it.channelName) }
            .onErrorResumeNext(Function { throwable: Throwable -> parseUpdateHttpError<VideoCallData>(throwable) })
    }

    /**
     * Join and leave are passed straight to the API with no caching or error mapping.
     */
    override fun joinCall(channelName: String): Completable {
        return mVideoCallApi.joinCall(channelName)
    }

    override fun leaveCall(channelName: String, reason: String): Completable {
        return mVideoCallApi.leaveCall(channelName, reason)
    }

    /**
     * Sends the "canceled" state string and drops the channel from the cache on success.
     */
    override fun cancelCall(channelName: String): Single<VideoCallData> {
        return mVideoCallApi.updateCall(
            channelName,
            IncomingVideoCallRequest(
                videoCallStateApiValue(
                    VideoCallState.CANCELLED
                )
            )
        ).map { mConverter.convertVideoCallResponse(it) }
            .doOnSuccess { lru.remove(it.channelName) }
            .onErrorResumeNext(Function { throwable: Throwable -> parseUpdateHttpError<VideoCallData>(throwable) })
    }

    /**
     * Maps status codes to domain exceptions. For example, 409 and 429 both become
     * SnsVideoCallBusyException, 403 becomes banned, and 406 becomes not receiving calls. Any
     * other code, such as 500 or 404, falls to SnsMaintenanceException. Non-HTTP throwables are
     * returned as they are.
     */
    private fun parseHttpError(throwable: Throwable): Throwable {
        return if (throwable is HttpException) {
            when (throwable.code()) {
                HttpURLConnection.HTTP_FORBIDDEN -> SnsBannedException()
                HttpURLConnection.HTTP_NOT_ACCEPTABLE -> SnsVideoCallUserNotReceivingCallsException()
                HttpURLConnection.HTTP_UNAVAILABLE, HttpURLConnection.HTTP_BAD_GATEWAY -> SnsMaintenanceException()
                HttpURLConnection.HTTP_CONFLICT -> SnsVideoCallBusyException()
                429 -> SnsVideoCallBusyException()
                else -> SnsMaintenanceException()
            }
        } else throwable
    }

    /**
     * Only a 404 is translated, into SnsVideoCallNotFoundException. Other HTTP errors keep their
     * original HttpException, so callers can still read the code.
     */
    private fun <T> parseUpdateHttpError(throwable: Throwable): Single<T> {
        return Single.error<T>(
            when (throwable) {
                is HttpException -> {
                    when (throwable.code()) {
                        HttpURLConnection.HTTP_NOT_FOUND -> SnsVideoCallNotFoundException()
                        else -> throwable
                    }
                }
                else -> throwable
            }
        )
    }

    /**
     * The mapping is evaluated while the request object is built, so an unmapped state would throw
     * at call time rather than through the returned Single.
     */
    private fun videoCallStateApiValue(state: VideoCallState): String {
        return when (state) {
            VideoCallState.DIALING -> "dialing"
            VideoCallState.ACCEPTED -> "accepted"
            VideoCallState.REJECTED -> "rejected"
            VideoCallState.CANCELLED -> "canceled"
            else -> throw IllegalArgumentException("Unknown call state: $state")
        }
    }

    /**
     * Only VideoCallResponseRealtimeMessage carries a payload worth caching, stored under the
     * payload's channel name. Other message types pass through untouched.
     */
    private fun <T : VideoCallRealtimeMessage> updateCacheOnNext(source: Flowable<T>): Flowable<T> {
        return source.doOnNext { it ->
            if (it is VideoCallResponseRealtimeMessage) {
                lru.put(it.payload.channelName, it.payload)
            }
        }
    }

    /**
     * A later success for the same channel overwrites the earlier entry and marks it most recently
     * used.
     */
    private fun updateCacheOnNextSingle(source: Single<VideoCallData>): Single<VideoCallData> {
        return source.doOnSuccess {
            lru.put(it.channelName, it)
        }
    }
}
