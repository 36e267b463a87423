/*
 * Injects the outer activity's dependencies once its context becomes available. It casts the
 * activity's generated component to the matching injector and passes the activity in.
 */
package com.rensavik.android.features.debug_settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DebugSettingsFragmentPreviewActivity$1 implements OnContextAvailableListener {
    public final Hilt_DebugSettingsFragmentPreviewActivity this$0;

    public Hilt_DebugSettingsFragmentPreviewActivity$1(Hilt_DebugSettingsFragmentPreviewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DebugSettingsFragmentPreviewActivity activity = this.this$0;
        // Setting the flag first means a second context callback on this instance finds it true
        // and skips injection.
        if (!activity.injected) {
            activity.injected = true;
            ((DebugSettingsFragmentPreviewActivity_GeneratedInjector) activity.generatedComponent())
                    .injectDebugSettingsFragmentPreviewActivity((DebugSettingsFragmentPreviewActivity) activity);
        }
    }
}
