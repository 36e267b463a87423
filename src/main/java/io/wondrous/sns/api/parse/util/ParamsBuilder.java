/*
 * Builds a raw HashMap by putting a key only when its Serializable value is non-null.
 */
package io.wondrous.sns.api.parse.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

public class ParamsBuilder {
    public final HashMap mMap = new HashMap();

    public final void optional(@NonNull String key, @Nullable Serializable value) {
        // A null value leaves any earlier entry for that key in place.
        if (value != null) {
            mMap.put(key, value);
        }
    }
}
