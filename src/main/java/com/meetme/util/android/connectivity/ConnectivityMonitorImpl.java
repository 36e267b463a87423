/*
 * Deprecated monitor that tracks a single connected flag and notifies listeners when the flag
 * flips. start registers a connectivity-change receiver that runs on a background HandlerThread
 * and seeds the flag from the active network. On a flip, the receiver posts one message per
 * registered listener to a NotificationHandler on the main looper. The listener sets are guarded
 * by the lock on mListeners. Once mLastNetworkInfo is non-null, a newly added listener gets the
 * current flag right away: directly when added on the main thread, otherwise through a posted
 * message.
 */
package com.meetme.util.android.connectivity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.meetme.util.android.Threads;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
class ConnectivityMonitorImpl implements ConnectivityMonitor {

    public final Context mContext;
    public final ConnectivityManager mConnManager;
    /**
     * Written by start and by the receiver on the background thread, and read by
     * NotificationHandler on either looper. It is atomic so that the receiver's compare-and-set
     * can detect a change.
     */
    public final AtomicBoolean mIsConnected = new AtomicBoolean();
    /**
     * Guards start so the receiver is not registered twice.
     */
    public boolean mIsListening = false;

    public final NotificationHandler mBackgroundHandler;
    public final NotificationHandler mMainHandler;

    /**
     * A non-null value means a network has been seen. addConnectivityListener checks this to
     * decide whether to send the current state immediately.
     */
    public NetworkInfo mLastNetworkInfo;
    public final HashSet<ConnectivityListener> mListeners = new HashSet<>();
    public final HashSet<ConnectivityListener> mMainThreadListeners = new HashSet<>();

    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            boolean connected = false;
            final ConnectivityManager connMgr =
                    (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            // Without ACCESS_NETWORK_STATE the info stays null, so the event counts as
            // disconnected instead of throwing.
            if (PackageManager.PERMISSION_GRANTED == mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
                networkInfo = connMgr.getActiveNetworkInfo();
            }

            if (networkInfo != null) {
                connected = networkInfo.isConnected();

                if (false == connected) {
                    networkInfo.isConnectedOrConnecting();
                }
            }

            // This succeeds only when the flag flips. Stored false with connected true: it expects
            // false, sets true and notifies. A repeated true broadcast: it expects false, finds
            // true, and notifies no one.
            if (mIsConnected.compareAndSet(!connected, connected)) {
                mLastNetworkInfo = networkInfo;

                // Iterating under the same lock that add and remove take keeps the sets from
                // changing mid-loop. Each message carries only the listener, and the flag is read
                // when the message is handled.
                synchronized (mListeners) {
                    for (ConnectivityListener listener : mListeners) {
                        final Handler handler = mBackgroundHandler;
                        handler.sendMessage(handler.obtainMessage(1, listener));
                    }

                    for (ConnectivityListener listener : mMainThreadListeners) {
                        final Handler handler = mMainHandler;
                        handler.sendMessage(handler.obtainMessage(1, listener));
                    }
                }
            }
        }
    };


    /**
     * Creates an instance of the connectivity monitor, with a background thread that
     * receives connectivity changed events that are then dispatched to the registered listeners.
     * This background thread also has lower priority.
     * @param context Context; its application context is kept
     */
    public ConnectivityMonitorImpl(Context context) {
        // Keeps the application context because the receiver registration outlives the caller.
        Context appContext = context.getApplicationContext();
        mContext = appContext;
        mConnManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Started before getLooper, which returns null for a thread that is not alive. Its looper
        // runs both the receiver and mBackgroundHandler.
        HandlerThread thread = new HandlerThread("ConnectivityMonitor", Process.THREAD_PRIORITY_BACKGROUND);

        thread.start();

        mBackgroundHandler = new NotificationHandler(this, thread.getLooper());
        mMainHandler = new NotificationHandler(this, Looper.getMainLooper());
    }

    @Override
    public final void addConnectivityListener(ConnectivityListener listener) {
        synchronized (mListeners) {
            // Added to the main-thread set, so its change callbacks run on the main looper.
            mMainThreadListeners.add(listener);
        }

        if (mLastNetworkInfo != null) {
            final boolean isMainThread = Threads.isOnMainThread();

            if (isMainThread) {
                // Already on the main thread, so the listener is called directly with the current
                // flag.
                listener.onConnectivityChanged(mIsConnected.get());
            } else {
                final Handler mMainThreadHandler = mMainHandler;
                // What code 1 is the only code NotificationHandler acts on.
                mMainThreadHandler.sendMessage(mMainThreadHandler.obtainMessage(1, listener));
            }
        }
    }

    @Override
    public final void removeConnectivityListener(ConnectivityListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
            // Removes the listener from both sets, since either one may hold it.
            mMainThreadListeners.remove(listener);
        }
    }

    @Override
    public final void start() {
        if (!mIsListening) {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            // Passing mBackgroundHandler makes onReceive run on the HandlerThread instead of the
            // main thread.
            mContext.registerReceiver(mReceiver, filter, null, mBackgroundHandler);
            mIsListening = true;
            final Context context = mContext;
            final ConnectivityManager connMgr =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
                info = connMgr.getActiveNetworkInfo();
            }
            mLastNetworkInfo = info;
            boolean connected = info != null && info.isConnected();
            // Seeds the flag with set, not compareAndSet. A first broadcast that agrees with this
            // value therefore notifies no listener.
            mIsConnected.set(connected);
        }
    }
}
