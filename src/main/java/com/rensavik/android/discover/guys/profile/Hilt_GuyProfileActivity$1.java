/*
 * Context-available listener that starts injection for its Hilt_GuyProfileActivity once that
 * activity receives a context during creation.
 */
package com.rensavik.android.discover.guys.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_GuyProfileActivity$1 implements OnContextAvailableListener {
    public final Hilt_GuyProfileActivity this$0;

    public Hilt_GuyProfileActivity$1(Hilt_GuyProfileActivity hilt_GuyProfileActivity) {
        this.this$0 = hilt_GuyProfileActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        // inject checks its injected flag, so if this callback arrives more than once only the
        // first call does any work.
        this.this$0.inject();
    }
}
