/*
 * Deprecated callback that receives the connected flag each time NotificationHandler delivers a
 * change from ConnectivityMonitorImpl.
 */
package com.meetme.util.android.connectivity;

@Deprecated
public interface ConnectivityListener {

    void onConnectivityChanged(boolean connected);

}
