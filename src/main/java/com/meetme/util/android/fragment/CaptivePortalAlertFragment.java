package com.meetme.util.android.fragment;

import androidx.appcompat.app.AlertDialog;

/**
 * Extend this class for a basic captive portal alert message. Any custom elements handle
 * {@link #onCaptivePortal()}.
 */
public class CaptivePortalAlertFragment extends CaptivePortalFragment {

    /**
     * Alert the user that sign-in is required.
     */
    @Override
    public final void onCaptivePortal() {
        // Shown for each true value the observer delivers. OK has no listener, so it only
        // dismisses.
        new AlertDialog.Builder(requireContext())
            .setTitle("Sign-in Required")
            .setMessage("Your wifi network requires sign-in to continue.")
            .setPositiveButton("OK", null)
            .show();
    }
}
