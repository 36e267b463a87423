/*
 * Lets callers read the Lookup from any wrapper type without knowing which list it came from.
 */
package com.rensavik.android.models.net.lookup;

public interface LookupWrapper {
    Lookup getLookup();
}
