// Stand-in for the Parse LiveQuery client library, which no registry serves (JitPack only): the
// client that Factory.getClient() makes. It speaks the LiveQuery protocol (JSON text frames) over
// OkHttp's WebSocket with the server at the app's live-query URI: connect (application id, session
// token) -> connected; subscribe (requestId, query {className, where}) -> subscribed; the server's
// create/enter/update/leave/delete events, whose objects it turns into ParseObjects for the
// subscription's callbacks; unsubscribe -> unsubscribed; error. Only the members this project calls.
package com.parse.livequery;

import com.parse.ParseLiveQueryCodec;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One websocket to the live-query server, opened when the first query is subscribed (or on
 * reconnect) and closed on disconnect. Every subscription is sent again after each "connected", as
 * the library does. Listeners hear of connected, disconnected (userInitiated: whether disconnect()
 * closed it; a socket that fails is reported as a socket error and then as a disconnect that the
 * client does not retry by itself), and of server errors.
 */
final class ParseLiveQueryClientImpl implements ParseLiveQueryClient {
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();

    private final URI uri;
    private final Map<Integer, SubscriptionHandling<?>> subscriptions = new ConcurrentHashMap<>();
    private final Map<Integer, SubscriptionHandling<?>> unsubscribing = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<ParseLiveQueryClientCallbacks> listeners = new CopyOnWriteArrayList<>();
    private int nextRequestId = 1;
    /** The current socket (callbacks of an older one are ignored), null while disconnected. */
    private volatile WebSocket socket;
    /** Whether the server answered the current socket's connect. */
    private boolean connected;

    ParseLiveQueryClientImpl(URI uri) {
        this.uri = uri;
    }

    @Override
    public synchronized <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        int requestId = nextRequestId++;
        SubscriptionHandling<T> handling = new SubscriptionHandling<>(query);
        subscriptions.put(requestId, handling);
        if (connected) {
            sendSubscribe(requestId, handling);
        } else if (socket == null) {
            reconnect();
        }
        return handling;
    }

    @Override
    public synchronized <T extends ParseObject> void unsubscribe(ParseQuery<T> query) {
        for (Iterator<Map.Entry<Integer, SubscriptionHandling<?>>> it = subscriptions.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, SubscriptionHandling<?>> entry = it.next();
            if (entry.getValue().getQuery() != query) {
                continue;
            }
            it.remove();
            if (connected) {
                unsubscribing.put(entry.getKey(), entry.getValue());
                send(op("unsubscribe", "requestId", entry.getKey()));
            } else {
                entry.getValue().didUnsubscribe();
            }
        }
    }

    @Override
    public synchronized void reconnect() {
        if (socket != null) {
            socket.close(1000, null);
        }
        connected = false;
        socket = HTTP.newWebSocket(new Request.Builder().url(uri.toString()).build(), new Listener());
    }

    @Override
    public void disconnect() {
        WebSocket closed;
        synchronized (this) {
            closed = socket;
            socket = null;
            connected = false;
        }
        if (closed != null) {
            closed.close(1000, null);
            for (ParseLiveQueryClientCallbacks listener : listeners) {
                listener.onLiveQueryClientDisconnected(this, true);
            }
        }
    }

    @Override
    public void registerListener(ParseLiveQueryClientCallbacks listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void unregisterListener(ParseLiveQueryClientCallbacks listener) {
        listeners.remove(listener);
    }

    private static JSONObject op(String op) {
        return op(op, null, null);
    }

    private static JSONObject op(String op, String key, Object value) {
        try {
            JSONObject message = new JSONObject().put("op", op);
            return key != null ? message.put(key, value) : message;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(JSONObject message) {
        WebSocket current = socket;
        if (current != null) {
            current.send(message.toString());
        }
    }

    private void sendSubscribe(int requestId, SubscriptionHandling<?> handling) {
        try {
            ParseQuery<?> query = handling.getQuery();
            JSONObject q = new JSONObject().put("className", query.getClassName()).put("where", ParseLiveQueryCodec.where(query));
            JSONObject message = op("subscribe").put("requestId", requestId).put("query", q);
            String token = ParseLiveQueryCodec.sessionToken();
            if (token != null) {
                message.put("sessionToken", token);
            }
            send(message);
        } catch (JSONException e) {
            handling.didEncounter(new LiveQueryException("Could not encode the query", e));
        }
    }

    private synchronized boolean isCurrent(WebSocket webSocket) {
        return webSocket == socket;
    }

    /** A server message of the current socket. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void receive(JSONObject message) throws JSONException {
        String op = message.optString("op");
        int requestId = message.optInt("requestId", -1);
        switch (op) {
            case "connected":
                synchronized (this) {
                    connected = true;
                    for (Map.Entry<Integer, SubscriptionHandling<?>> entry : subscriptions.entrySet()) {
                        sendSubscribe(entry.getKey(), entry.getValue());
                    }
                }
                for (ParseLiveQueryClientCallbacks listener : listeners) {
                    listener.onLiveQueryClientConnected(this);
                }
                break;
            case "subscribed": {
                SubscriptionHandling<?> handling = subscriptions.get(requestId);
                if (handling != null) {
                    handling.didSubscribe();
                }
                break;
            }
            case "unsubscribed": {
                SubscriptionHandling<?> handling = unsubscribing.remove(requestId);
                if (handling != null) {
                    handling.didUnsubscribe();
                }
                break;
            }
            case "create":
            case "enter":
            case "update":
            case "leave":
            case "delete": {
                SubscriptionHandling handling = subscriptions.get(requestId);
                JSONObject object = message.optJSONObject("object");
                if (handling != null && object != null) {
                    ParseObject parsed = ParseLiveQueryCodec.object(object, handling.getQuery().getClassName());
                    handling.didReceiveEvent(SubscriptionHandling.Event.valueOf(op.toUpperCase(Locale.US)), parsed);
                }
                break;
            }
            case "error": {
                LiveQueryException error = new LiveQueryException(String.format(Locale.US, "Server reported error; code: %d, error: %s, reconnect: %b",
                        message.optInt("code"), message.optString("error"), message.optBoolean("reconnect")));
                SubscriptionHandling<?> handling = requestId >= 0 ? subscriptions.get(requestId) : null;
                if (handling != null) {
                    handling.didEncounter(error);
                }
                for (ParseLiveQueryClientCallbacks listener : listeners) {
                    listener.onLiveQueryError(this, error);
                }
                break;
            }
            default:
                break;
        }
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            try {
                JSONObject connect = op("connect").put("applicationId", ParseLiveQueryCodec.applicationId());
                String clientKey = ParseLiveQueryCodec.clientKey();
                String token = ParseLiveQueryCodec.sessionToken();
                if (clientKey != null && !clientKey.isEmpty()) {
                    connect.put("clientKey", clientKey);
                }
                if (token != null) {
                    connect.put("sessionToken", token);
                }
                webSocket.send(connect.toString());
            } catch (JSONException e) {
                webSocket.close(1000, null);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (!isCurrent(webSocket)) {
                return;
            }
            try {
                receive(new JSONObject(text));
            } catch (JSONException e) {
                for (ParseLiveQueryClientCallbacks listener : listeners) {
                    listener.onLiveQueryError(ParseLiveQueryClientImpl.this, new LiveQueryException("Invalid message from the server: " + text, e));
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            lost(webSocket, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            lost(webSocket, t);
        }

        /** The server closed the current socket, or it failed ([error]). */
        private void lost(WebSocket webSocket, Throwable error) {
            synchronized (ParseLiveQueryClientImpl.this) {
                if (webSocket != socket) {
                    return;
                }
                socket = null;
                connected = false;
            }
            for (ParseLiveQueryClientCallbacks listener : listeners) {
                if (error != null) {
                    listener.onSocketError(ParseLiveQueryClientImpl.this, error);
                }
                listener.onLiveQueryClientDisconnected(ParseLiveQueryClientImpl.this, false);
            }
        }
    }
}
