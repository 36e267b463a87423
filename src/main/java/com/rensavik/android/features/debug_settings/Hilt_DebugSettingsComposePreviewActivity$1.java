/*
 * Injects the outer activity's dependencies when its context becomes available. It casts the
 * activity's generated component to the matching injector and passes the activity to it.
 */
package com.rensavik.android.features.debug_settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DebugSettingsComposePreviewActivity$1 implements OnContextAvailableListener {
    public final Hilt_DebugSettingsComposePreviewActivity this$0;

    public Hilt_DebugSettingsComposePreviewActivity$1(Hilt_DebugSettingsComposePreviewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DebugSettingsComposePreviewActivity activity = this.this$0;
        // The flag is set before injecting, so repeated context callbacks on the same instance
        // inject at most once.
        if (!activity.injected) {
            activity.injected = true;
            ((DebugSettingsComposePreviewActivity_GeneratedInjector) activity.generatedComponent())
                    .injectDebugSettingsComposePreviewActivity((DebugSettingsComposePreviewActivity) activity);
        }
    }
}
