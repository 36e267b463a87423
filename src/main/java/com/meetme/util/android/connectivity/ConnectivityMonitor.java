package com.meetme.util.android.connectivity;

import android.content.Context;

@Deprecated
public interface ConnectivityMonitor {

    public abstract class Factory {

        /**
         * Factory has only static members, so this empty subclass instance carries no state.
         */
        public static final Factory sFactory = new Factory() {};

        /**
         * Each call returns a new monitor, and each monitor starts its own background thread.
         */
        public static ConnectivityMonitor create(Context context) {
            return new ConnectivityMonitorImpl(context);
        }

    }

    /** Start listening to network connectivity changes. */
    void start();

    /** Adds a listener that will be called when the network state changes. */
    void addConnectivityListener(ConnectivityListener listener);

    /** Removes a listener so it stops being called when the network state changes. */
    void removeConnectivityListener(ConnectivityListener listener);

}
