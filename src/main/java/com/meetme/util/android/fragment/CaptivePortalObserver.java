/*
 * Passes captive-portal updates to its fragment and calls onCaptivePortal only when the observed
 * value is true.
 */
package com.meetme.util.android.fragment;

import androidx.lifecycle.Observer;

public final class CaptivePortalObserver implements Observer<Boolean> {

    public final CaptivePortalFragment fragment;

    public CaptivePortalObserver(CaptivePortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean isCaptivePortal) {
        // Boolean.TRUE.equals treats null like false, so neither triggers the callback.
        if (Boolean.TRUE.equals(isCaptivePortal)) {
            fragment.onCaptivePortal();
        }
    }
}
