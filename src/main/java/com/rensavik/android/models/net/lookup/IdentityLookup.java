/*
 * Wraps the single Lookup read from the JSON member identity and exposes it through LookupWrapper.
 */
package com.rensavik.android.models.net.lookup;

import com.google.gson.annotations.SerializedName;

public class IdentityLookup implements LookupWrapper {
    @SerializedName("identity")
    Lookup lookup;

    @Override
    public Lookup getLookup() {
        return lookup;
    }
}
