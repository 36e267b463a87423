/*
 * Receives app foreground-state changes from AppForegroundStateManager through its Listener
 * callback and branches on whether the app entered the foreground.
 */
package com.meetme.util.android.watch;

import com.meetme.util.android.AppForegroundStateManager;

class ForegroundStateListener implements AppForegroundStateManager.Listener {

    @Override
    public final void onAppForegroundStateChange(boolean newForegroundState) {
        if (newForegroundState) {
            throw null;
        }
        throw null;
    }
}
