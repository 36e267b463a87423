/*
 * Wraps the single Lookup in its relationship field and exposes it through LookupWrapper.
 */
package com.rensavik.android.models.net.lookup;

@SuppressWarnings("unused")
public class RelationshipLookup implements LookupWrapper {
    Lookup relationship;

    @Override
    public Lookup getLookup() {
        return relationship;
    }
}
