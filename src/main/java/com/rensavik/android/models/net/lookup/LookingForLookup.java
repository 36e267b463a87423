/*
 * Wraps the single Lookup read from the JSON member looking_for and exposes it through
 * LookupWrapper.
 */
package com.rensavik.android.models.net.lookup;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LookingForLookup implements LookupWrapper {
    @SerializedName("looking_for")
    Lookup lookup;

    @Override
    public Lookup getLookup() {
        return lookup;
    }
}
