/*
 * Shares one websocket per logged-in session as a stream of Option values: the current user status
 * drives switchMap, which opens a socket on LoggedIn and emits None otherwise. Every OkHttp
 * callback goes to one composite listener; each connection attempt adds its own listeners to it,
 * and outside callers add theirs through addSocketListener. The socket is emitted only once
 * SocketConnectingListener sees the server's connection message, not when OkHttp opens it. Replay
 * with refCount hands the latest value to new subscribers and delays teardown after the last one
 * leaves.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.TmgApiConfig
import io.wondrous.sns.api.tmg.exception.ConnectionRefusedException
import io.wondrous.sns.api.tmg.realtime.TmgRealtime
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeConfig
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.api.tmg.user.UserStatus
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import sns.option.Option
import sns.option.toOption

@Singleton
internal class SimpleWebsocketProducer @Inject constructor(
        @TmgRealtime
        private val client: OkHttpClient,
        private val userApi: TmgUserApi,
        @TmgRealtime
        private val gson: Gson,
        private val apiConfig: TmgApiConfig,
        streamConfig: TmgRealtimeConfig) : WebsocketProducer {

    /**
     * One listener is passed to every newWebSocket call, so listeners added here receive events
     * from whichever socket is current.
     */
    private val websocketListeners: CompositeWebsocketListener = CompositeWebsocketListener()

    override val socket: Observable<Option<WebSocket>> = userApi.currentUserStatus()
            .switchMap { status ->
                if (status is UserStatus.LoggedIn) {
                    rxSocket(apiConfig)
                        .doOnError { e -> if (e is ConnectionRefusedException) userApi.logout() }
                        .map {
                            it.toOption()
                        }
                } else {
                    Observable.just(Option.None)
                }
            }
            .replay()
            .refCount(1, streamConfig.socketReuseTimeoutInSecs.toLong(), TimeUnit.SECONDS, Schedulers.computation())

    private fun rxSocket(apiConfig: TmgApiConfig): Observable<WebSocket> = Observable.create {
        emitter ->
            val socketCloseListener = SocketFailureListener(emitter)
            websocketListeners.addListener(socketCloseListener)

            val connectingListener = SocketConnectingListener(emitter, gson)
            connectingListener.setCancellable { websocketListeners.removeListener(connectingListener) }
            websocketListeners.addListener(connectingListener)

            val request = Request.Builder()
                    .url(apiConfig.webSocketUrl)
                    .build()
            val realSocket = client.newWebSocket(request, websocketListeners)
            // Disposal also happens when switchMap moves to a new status; it detaches this
            // attempt's listeners and closes the socket with code 1000.
            emitter.setCancellable {
                websocketListeners.removeListener(socketCloseListener)
                websocketListeners.removeListener(connectingListener)
                realSocket.close(CLOSE_CODE_NORMAL, "Client disconnected")
            }
    }

    override fun addSocketListener(listener: WebSocketListener) {
        websocketListeners.addListener(listener)
    }

    override fun removeSocketListener(listener: WebSocketListener) {
        websocketListeners.removeListener(listener)
    }

    companion object {
        private const val CLOSE_CODE_NORMAL = 1000
    }
}
