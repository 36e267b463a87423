/*
 * Publishes the device's connection as a ConnectivityState. While the LiveData is observed, a
 * receiver for connectivity-change broadcasts re-reads the active network on each broadcast and
 * maps it to NONE, METERED or UNMETERED. A value is set only when the state differs. Each change
 * into a connected state invalidates the shared CaptivePortalLiveData, so the sign-in check is
 * computed again. The receiver is registered without a handler, so onReceive runs on the main
 * thread, as evaluateConnection requires.
 */
package com.meetme.util.android.connectivity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.MainThread;
import androidx.annotation.RequiresPermission;
import androidx.lifecycle.LiveData;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectivityLiveData extends LiveData<ConnectivityState> {

    public final ConnectivityManager mConnManager;
    public final Context mContext;

    public final BroadcastReceiver mReceiver = new BroadcastReceiver(){
        public void onReceive(Context context, Intent intent) {
            evaluateConnection();
        }
    };

    @Inject
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public ConnectivityLiveData(Context context) {
        // Keeps the application context so this singleton does not hold a caller's Activity. The
        // permission check then throws SecurityException during construction if
        // ACCESS_NETWORK_STATE is missing, before any ConnectivityManager call can fail later.
        mContext = context.getApplicationContext();
        mContext.enforceCallingOrSelfPermission(
                Manifest.permission.ACCESS_NETWORK_STATE,
                "ConnectivityLiveData requires ACCESS_NETWORK_STATE permission");
        mConnManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @MainThread
    public final void evaluateConnection() {
        NetworkInfo info = mConnManager.getActiveNetworkInfo();
        // Read even when there is no network; its value is used only in the connected branches.
        boolean isMetered = mConnManager.isActiveNetworkMetered();

        if (info == null || !info.isConnected()) {
            // States are compared by identity. On the first evaluation getValue() is null, so
            // whichever state is found always gets set.
            if (ConnectivityState.NONE != getValue()) {
                super.setValue(ConnectivityState.NONE);
            }
        } else if (isMetered) {
            if (ConnectivityState.METERED != getValue()) {
                // A new network may or may not sit behind a sign-in page: check it again.
                CaptivePortalLiveData.SingletonHolder.INSTANCE.invalidate();
                super.setValue(ConnectivityState.METERED);
            }
        } else {
            if (ConnectivityState.UNMETERED != getValue()) {
                // This does the same reset as the metered branch. Moving from METERED to UNMETERED
                // is a network change too, so the captive-portal check runs again.
                CaptivePortalLiveData.SingletonHolder.INSTANCE.invalidate();
                super.setValue(ConnectivityState.UNMETERED);
            }
        }
    }

    @Override
    public final void onActive() {
        super.onActive();

        // Evaluates before registering, so a new observer gets a value without waiting for a
        // broadcast.
        evaluateConnection();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(mReceiver, filter);
    }

    @Override
    public final void onInactive() {
        // onInactive undoes the registration made in onActive, so the receiver is registered at
        // most once while the LiveData is observed.
        mContext.unregisterReceiver(mReceiver);
        super.onInactive();
    }

    @Override
    public final void setValue(ConnectivityState value) {
        // Drops a value equal to the current one, so observers are not notified twice.
        // evaluateConnection makes its own check and then calls super.setValue directly.
        if (value != getValue()) {
            super.setValue(value);
        }
    }
}
