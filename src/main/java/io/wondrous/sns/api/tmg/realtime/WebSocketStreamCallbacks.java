/*
 * Bridges OkHttp websocket callbacks into an RxJava Flowable by way of its emitter. Each text
 * message is emitted as an item, and a normal close completes the stream.
 */
package io.wondrous.sns.api.tmg.realtime;

import androidx.annotation.NonNull;

import io.reactivex.FlowableEmitter;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketStreamCallbacks extends WebSocketListener {

    private final FlowableEmitter<String> mEmitter;

    public WebSocketStreamCallbacks(@NonNull FlowableEmitter<String> emitter) {
        mEmitter = emitter;
    }

    @Override
    public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        // Once completed, the emitter does not deliver later items, so a close ends the Flowable
        // for downstream subscribers.
        mEmitter.onComplete();
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull String message) {
        // Only text frames arrive here; this class does not override the binary-message callback.
        mEmitter.onNext(message);
    }

}
