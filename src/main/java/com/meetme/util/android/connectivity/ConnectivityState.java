package com.meetme.util.android.connectivity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public enum ConnectivityState {
    NONE(false),
    METERED(true),
    UNMETERED(true);

    /**
     * Whether the network asks for a sign-in page: always false without a network; on a connected
     * network, the shared {@link CaptivePortalLiveData} check (recomputed by
     * {@link ConnectivityLiveData} whenever the connection changes).
     */
    public final LiveData<Boolean> isCaptivePortal;

    ConnectivityState(boolean connected) {
        isCaptivePortal = connected
                ? CaptivePortalLiveData.SingletonHolder.INSTANCE.getLiveData()
                : new MutableLiveData<>(false);
    }

    /**
     * METERED and UNMETERED both count as connected.
     */
    public boolean isConnected() {
        return this != NONE;
    }

    public boolean isMetered() {
        return this == METERED;
    }

    public boolean isUnmetered() {
        return this == UNMETERED;
    }


}
