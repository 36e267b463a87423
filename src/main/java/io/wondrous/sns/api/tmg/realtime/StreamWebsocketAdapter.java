/*
 * Forwards each OkHttp websocket callback to one listener, dropping the WebSocket argument and
 * passing the rest unchanged. Each override is a single direct call, so the listener gets events
 * in the order, and on the thread, that OkHttp delivers them. The adapter holds no state besides
 * the listener given at construction.
 */
package io.wondrous.sns.api.tmg.realtime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.wondrous.sns.api.tmg.realtime.internal.RealtimeSocketListener;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Hands the callbacks of the stream's OkHttp websocket to a {@link RealtimeSocketListener}, which
 * does not need the socket itself.
 */
public class StreamWebsocketAdapter extends WebSocketListener {

    private final RealtimeSocketListener mListener;

    public StreamWebsocketAdapter(@NonNull RealtimeSocketListener listener) {
        mListener = listener;
    }

    @Override
    public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
        mListener.onOpen(response);
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
        mListener.onMessage(text);
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
        mListener.onMessage(bytes);
    }

    @Override
    public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        mListener.onClosing(code, reason);
    }

    @Override
    public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        mListener.onClosed(code, reason);
    }

    @Override
    public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
        // The response is only present when one was received before the failure, so the listener
        // must accept null here.
        mListener.onFailure(t, response);
    }
}
