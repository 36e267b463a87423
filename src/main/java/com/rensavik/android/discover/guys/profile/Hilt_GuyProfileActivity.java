/*
 * Adds its own injection hook on top of the paging activity: a listener registered in the
 * constructor and a final inject that replaces the inherited one. That inject is guarded by this
 * class's own injected flag.
 */
package com.rensavik.android.discover.guys.profile;

public abstract class Hilt_GuyProfileActivity extends GuyProfilePagingActivity {
    public boolean injected = false;

    public Hilt_GuyProfileActivity() {
        addOnContextAvailableListener(new Hilt_GuyProfileActivity$1(this));
    }

    @Override // com.rensavik.android.discover.guys.profile.Hilt_GuyProfilePagingActivity
    public final void inject() {
        // If inject is reached more than once, for example from several context-available
        // listeners, the first call sets the flag and every later call returns at once.
        if (!this.injected) {
            this.injected = true;
            GuyProfileActivity_GeneratedInjector injector = (GuyProfileActivity_GeneratedInjector) generatedComponent();
            GuyProfileActivity activity = (GuyProfileActivity) this;
            injector.getClass();
        }
    }
}
