/*
 * Keeps a mediation ad callback in a final field set by the constructor, and adds only a no-op
 * character append to the Hamcrest description base type it extends.
 */
package com.calsavex.ads.adapters.googleads;

import com.google.android.gms.ads.mediation.MediationAdCallback;

import org.hamcrest.BaseDescription;

public final class CustomEventCallbackHolder extends BaseDescription {
    public final MediationAdCallback eventCallback;

    public CustomEventCallbackHolder(MediationAdCallback mediationAdCallback) {
        this.eventCallback = mediationAdCallback;
    }

    @Override
    protected void append(char c) {
    }
}
