/*
 * Handler bound to a given looper. For message code 1 it calls the listener in msg.obj with the
 * monitor's connected flag as read at handling time, and it drops any other code.
 */
package com.meetme.util.android.connectivity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles notifying listeners of connectivity updates.
 */
@Deprecated
class NotificationHandler extends Handler {

    public final ConnectivityMonitorImpl mMonitor;

    public NotificationHandler(final ConnectivityMonitorImpl monitor, final Looper looper) {
        super(looper);
        mMonitor = monitor;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            ((ConnectivityListener)msg.obj).onConnectivityChanged(mMonitor.mIsConnected.get());
            break;
        default:
            // ignored
        }
    }

}
