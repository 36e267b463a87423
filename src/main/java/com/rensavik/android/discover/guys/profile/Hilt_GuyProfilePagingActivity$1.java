/*
 * Context-available listener that calls inject on its paging activity once the activity has a
 * context. Because inject is virtual, an override in a subclass is what actually runs.
 */
package com.rensavik.android.discover.guys.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_GuyProfilePagingActivity$1 implements OnContextAvailableListener {
    public final Hilt_GuyProfilePagingActivity this$0;

    public Hilt_GuyProfilePagingActivity$1(Hilt_GuyProfilePagingActivity hilt_GuyProfilePagingActivity) {
        this.this$0 = hilt_GuyProfilePagingActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.this$0.inject();
    }
}
