/*
 * Forwards the activity's context-available callback to the activity's inject(), so injection runs
 * once a context exists.
 */
package com.rensavik.android.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_HornetActivity$1 implements OnContextAvailableListener {
    public final Hilt_HornetActivity activity;

    public Hilt_HornetActivity$1(final Hilt_HornetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Calls inject() on the activity passed to the constructor; that method ignores every call
        // after the first.
        this.activity.inject();
    }
}
