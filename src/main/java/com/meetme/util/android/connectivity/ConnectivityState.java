package com.meetme.util.android.connectivity;

public enum ConnectivityState {
    NONE,
    METERED,
    UNMETERED;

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
