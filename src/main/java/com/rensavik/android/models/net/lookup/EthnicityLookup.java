/*
 * Wraps the single Lookup in its ethnicity field and exposes it through LookupWrapper.
 */
package com.rensavik.android.models.net.lookup;

@SuppressWarnings("unused")
public class EthnicityLookup implements LookupWrapper {
    Lookup ethnicity;

    @Override
    public Lookup getLookup() {
        return ethnicity;
    }
}
