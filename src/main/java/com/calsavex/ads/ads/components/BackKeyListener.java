/*
 * Closes the end card from a key press on its web view, with the same steps as the container's
 * close listener.
 */
package com.calsavex.ads.ads.components;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final CloseEnabledHandler handler;

    public BackKeyListener(CloseEnabledHandler handler) {

        this.handler = handler;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only action 0 with key code 4 is consumed; anything else returns false and passes on.
        if (keyEvent.getAction() != 0 || i != 4) {
            return false;
        }
        handler.card.setViewable(false);
        handler.card.setContainerState("hidden");
        handler.card.closeAd();
        return true;
    }
}
