/*
 * A SnsTracker subclass whose three event and exception overrides each execute "throw null", which
 * raises a NullPointerException; sendEvents is inherited unchanged.
 */
package io.wondrous.sns.tracker;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.wondrous.sns.logger.SnsLoggedEvent;

class SnsTracker$1 extends SnsTracker {

    @Override
    public final void track(@NonNull SnsLoggedEvent event) {
        throw null;
    }

    @Override
    public final void trackException(@NonNull Throwable e) {
        throw null;
    }

    @Override
    public final void track(@NonNull SnsLoggedEvent event, @NonNull Bundle bundle) {
        throw null;
    }
}
