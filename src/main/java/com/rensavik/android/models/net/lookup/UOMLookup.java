/*
 * Wraps one Lookup read from unit_of_measure and exposes it through getUnit rather than
 * LookupWrapper. US_ID names one unit id.
 */
package com.rensavik.android.models.net.lookup;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UOMLookup {
    public static final int US_ID = 1;

    @SerializedName("unit_of_measure")
    Lookup unit;

    public Lookup getUnit() {
        return unit;
    }
}
