/*
 * Runs once the outer activity's context is available and fetches its generated component as the
 * screen's injector type.
 */
package com.rensavik.android.features.debug_settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DebugShowContentActivity$1 implements OnContextAvailableListener {
    public final Hilt_DebugShowContentActivity this$0;

    public Hilt_DebugShowContentActivity$1(Hilt_DebugShowContentActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DebugShowContentActivity activity = this.this$0;
        if (!activity.injected) {
            activity.injected = true;
            // Only the cast and getClass() run here. They fail on a null or mismatched component,
            // but no members are injected.
            DebugShowContentActivity_GeneratedInjector injector =
                    (DebugShowContentActivity_GeneratedInjector) activity.generatedComponent();
            injector.getClass();
        }
    }
}
