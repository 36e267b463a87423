/*
 * Keeps a reference-counted live query client per name, created lazily on first use and torn down
 * when the last reference is released. The instance registers itself as the client's callback
 * listener: a connect resets the reconnect counter, a disconnect without self-reconnect queues a
 * main-looper reconnect message two to four seconds later, and errors are counted in the
 * ClientState and passed on to an optional LiveQueryListener. A connectivity listener forces an
 * immediate reconnect when the network returns. release() removes the name from the shared
 * sClients map, drops queued reconnects and disconnects the client after a short delay.
 */
package io.wondrous.sns.api.parse.live;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meetme.util.android.Bundles;
import com.meetme.util.android.connectivity.ConnectivityListener;
import com.meetme.util.android.connectivity.ConnectivityMonitor;
import com.parse.livequery.LiveQueryException;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.ParseLiveQueryClientCallbacks;

import io.wondrous.sns.api.parse.tracking.SnsParseLoggedEvent;
import io.wondrous.sns.logger.SnsLogger;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

public class LiveQueryClients implements ParseLiveQueryClientCallbacks {

    // Delay before a released client is disconnected
    private static final int CLIENT_RELEASED_DELAY_MS = 500;

    // Minimum time for reconnect
    private static final int CLIENT_RECONNECT_NOW_MS = 2_000;

    // Random time interval added to {@link #CLIENT_RECONNECT_NOW_MS}
    private static final int CLIENT_RECONNECT_RANDOM_MS = 2_000;

    /**
     * Message.what code for the delayed reconnect, handled by ClientsHandler and removed from the
     * queue on connect and on release.
     */
    private static final int CLIENT_RECONNECT_MESSAGE = 1;

    /**
     * Outstanding references; release() decrements it and tears everything down once it reaches
     * zero or below.
     */
    public final AtomicInteger refs = new AtomicInteger();
    /**
     * Key under which this instance is removed from sClients on final release.
     */
    public final String mName;
    /**
     * Created lazily by getLiveQueryClient() and set back to null on final release; volatile so
     * the unlocked first read sees a client published under the lock.
     */
    @Nullable
    public volatile ParseLiveQueryClient mClient;
    /**
     * Counters for the current client, created and cleared together with mClient, so it is null
     * whenever mClient is null.
     */
    @Nullable
    public ClientState mState;
    @Nullable
    public LiveQueryListener mListener;
    @Nullable
    public SnsLogger mLogger;
    /**
     * Factory called once each time a new client is lazily created.
     */
    public final Provider<ParseLiveQueryClient> mClientProvider;
    /**
     * Main-looper handler that delivers the delayed reconnect messages and the delayed disconnect
     * runnable.
     */
    public final Handler mHandler;

    /**
     * Makes each name's client, wrapped so that access to it is synchronized.
     */
    public static final Provider<ParseLiveQueryClient> sClientProvider =
            () -> new ParseLiveQueryClientWrapper(ParseLiveQueryClient.Factory.getClient());
    /**
     * Shared instances keyed by name; final release removes the entry while holding the map's own
     * lock.
     */
    public static final ConcurrentHashMap sClients = new ConcurrentHashMap<>();

    /**
     * Listener for callbacks for the live query client
     */
    public interface LiveQueryListener {
        void onLiveQueryError(LiveQueryException exception);

        void onSocketError(Throwable error);
    }

    /**
     * The first report is skipped and only marks the flag; after that, every report of a restored
     * connection reconnects at once instead of waiting for the scheduled retry.
     */
    public final ConnectivityListener mConnListener = new ConnectivityListener() {
        public boolean mFirstSkipped = false;

        @Override
        public final void onConnectivityChanged(boolean isConnected) {
            if (mFirstSkipped && isConnected) {
                // If network connection is reestablished, attempt to reconnect. No reason to wait on the back-off delay
                ParseLiveQueryClient client = mClient;
                if (client != null) {
                    client.reconnect();
                }
            }

            mFirstSkipped = true;
        }
    };

    /**
     * State object for {@link LiveQueryClients}.
     */
    public static class ClientState {
        /**
         * Shared state used when a callback comes from a client that is not the current one, so
         * counters can be updated without null checks; its values belong to no particular client.
         */
        public static final ClientState NOOP = new ClientState();

        public int reconnectAttempts;
        public int disconnectedCount;
        public int socketErrorCount;

        @Nullable
        public Throwable lastSocketError;

        public ClientState() {
            reconnectAttempts = 0;
            disconnectedCount = 0;
            socketErrorCount = 0;
        }
    }

    @Nullable
    public ConnectivityMonitor mConnMonitor;

    /**
     * Runs the delayed reconnect only if the message's client is still current, either mClient
     * itself or the client wrapped by a ParseLiveQueryClientWrapper held in mClient, so reconnects
     * queued for a replaced or released client are dropped.
     */
    public class ClientsHandler implements Handler.Callback {

        @Override
        public final boolean handleMessage(Message msg) {
            LiveQueryClients lqc = LiveQueryClients.this;
            switch (msg.what) {
                case CLIENT_RECONNECT_MESSAGE:
                    if (!(msg.obj instanceof ParseLiveQueryClient)) {
                        return true;
                    }

                    final ParseLiveQueryClient client = (ParseLiveQueryClient) msg.obj;
                    if (lqc.mClient == client
                            || (lqc.mClient instanceof ParseLiveQueryClientWrapper && ((ParseLiveQueryClientWrapper) lqc.mClient).mClient == client)) {
                        // Attempts are counted on mState only when the message holds mClient
                        // itself; when it holds the inner wrapped client the count goes to NOOP.
                        ClientState state = client == lqc.mClient && lqc.mState != null
                                ? lqc.mState
                                : ClientState.NOOP;
                        state.reconnectAttempts++;
                        client.reconnect();
                    }

                    return true;
            }

            return false;
        }
    }

    /**
     * Disconnects the client it was given, then forgets it so running it again does nothing.
     */
    public static class DelayedClientDisconnectRunnable implements Runnable {
        @Nullable
        public ParseLiveQueryClient mClient;

        @Override
        public final void run() {
            if (mClient != null) {
                mClient.disconnect();
            }

            mClient = null;
        }
    }

    public LiveQueryClients(String name, Provider<ParseLiveQueryClient> clientProvider) {
        mName = name;
        mHandler = new Handler(Looper.getMainLooper(), new ClientsHandler());
        mClientProvider = clientProvider;
    }

    /**
     * Double-checked lazy creation: the volatile read skips the lock once a client exists, and the
     * second read under the lock makes sure only one client is created and registered. The
     * listener is registered and the state created before mClient is published.
     */
    @NonNull
    public final ParseLiveQueryClient getLiveQueryClient() {
        ParseLiveQueryClient client = mClient;
        if (client == null) {
            synchronized (this) {
                client = mClient;
                if (client == null) {
                    client = mClientProvider.get();
                    client.registerListener(this);
                    mState = new ClientState();
                    // NOTE mClient accessed under synchronized(this) for read/write safety, but still volatile for fast reads.
                    mClient = client;
                }
            }
        }

        return client;
    }

    /**
     * The connection is up again, so the attempt counter restarts and any queued reconnect is
     * cancelled.
     */
    @Override
    public final void onLiveQueryClientConnected(ParseLiveQueryClient client) {
        (client != mClient || mState == null ? ClientState.NOOP : mState).reconnectAttempts = 0;
        mHandler.removeMessages(CLIENT_RECONNECT_MESSAGE);
    }

    /**
     * Schedules a delayed reconnect when the current client disconnects and will not reconnect by itself.
     *
     * @param client
     * @param reconnect
     */
    @Override
    public final void onLiveQueryClientDisconnected(ParseLiveQueryClient client, boolean reconnect) {
        ClientState state = client == mClient && mState != null ? mState : ClientState.NOOP;
        state.disconnectedCount++;
        // Reconnect only when the client will not retry by itself and is still current; the delay
        // is 2000 ms plus a random 0 to 1999 ms, for example 2000 + 734 = 2734 ms.
        if (!reconnect && (mClient == client || (mClient instanceof ParseLiveQueryClientWrapper && ((ParseLiveQueryClientWrapper) mClient).mClient == client))) {
            // If we don't reconnect, do our best to reconnect. Delay it a bit though so we don't
            // spam reconnect attempts
            long delay = CLIENT_RECONNECT_NOW_MS + new Random().nextInt(CLIENT_RECONNECT_RANDOM_MS);
            SnsLogger logger = mLogger;
            if (logger != null) {
                Bundles.Builder builder = new Bundles.Builder();
                BaseBundle bundle = builder.bundle;
                bundle.putLong("delayMs", delay);
                // String.valueOf yields the text "null" when no socket error has been recorded
                // yet.
                bundle.putString("error", String.valueOf(state.lastSocketError));
                bundle.putInt("disconnectedCount", state.disconnectedCount);
                bundle.putInt("socketErrorCount", state.socketErrorCount);
                bundle.putInt("reconnectAttempts", state.reconnectAttempts);
                logger.track(SnsParseLoggedEvent.LIVEQUERY_RETRY, builder.build());
            }
            // The message carries the client so ClientsHandler can check, when it fires, that this
            // client is still current.
            mHandler.sendMessageDelayed(
                    mHandler.obtainMessage(CLIENT_RECONNECT_MESSAGE, client),
                    delay
            );
        }
    }

    @Override
    public final void onLiveQueryError(ParseLiveQueryClient client, LiveQueryException exception) {
        if (mListener != null) {
            mListener.onLiveQueryError(exception);
        }
    }

    @Override
    public final void onSocketError(ParseLiveQueryClient client, Throwable error) {
        // Kept so the next retry event can log the most recent socket error.
        ClientState state = client == mClient && mState != null ? mState : ClientState.NOOP;
        state.socketErrorCount++;
        state.lastSocketError = error;
        if (mListener != null) {
            mListener.onSocketError(error);
        }
    }

    /**
     * Release a reference to this live query client. If it is the last one, it will be disconnected.
     */
    public final void release() {
        // Teardown runs whenever the count is zero or below, so an extra release repeats it; the
        // repeat finds mClient null and only removes the map entry and queued messages again.
        refs.decrementAndGet();

        if (refs.get() <= 0) {
            if (refs.get() > 0) {
                throw new IllegalStateException("Destroying a LQC that still has outstanding references. Did you mean to call release() instead?");
            }

            ConcurrentHashMap clientsMap = sClients;
            synchronized (clientsMap) {
                clientsMap.remove(mName);
            }
            // Prevents a queued reconnect from reviving a client that is being released.
            mHandler.removeMessages(CLIENT_RECONNECT_MESSAGE);

            synchronized (this) {
                if (mConnMonitor != null) {
                    mConnMonitor.removeConnectivityListener(mConnListener);
                    mConnMonitor = null;
                }

                final ParseLiveQueryClient client = mClient;
                final ClientState state = mState;
                if (client != null && state != null) {
                    // Unregistering first keeps this instance from reacting to the disconnect it
                    // is about to cause.
                    client.unregisterListener(this);

                    // Delay the disconnection by a small amount of time.
                    final DelayedClientDisconnectRunnable action = new DelayedClientDisconnectRunnable();
                    action.mClient = client;
                    // The disconnect happens 500 ms later on the main looper; the old state's
                    // counters are then reset before it is dropped.
                    mHandler.postDelayed(action, CLIENT_RELEASED_DELAY_MS);
                    state.reconnectAttempts = 0;
                    state.disconnectedCount = 0;
                    state.socketErrorCount = 0;
                    state.lastSocketError = null;
                }

                mClient = null;
                mState = null;
            }
        }
    }

    @NonNull
    @Override
    public final String toString() {
        return String.format(Locale.US, "%s{client=%s, state=%s}", LiveQueryClients.class.getSimpleName(), mClient, mState);
    }
}
