package com.meetme.util.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Bundles {

    public static class Builder {

        public final Bundle bundle;

        public Builder() {
            this(new Bundle());
        }

        public Builder(@NonNull Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Returns a new Bundle holding the same mappings, so later puts into the builder's bundle
         * do not show up in it.
         */
        public Bundle build() {
            return new Bundle(bundle);
        }
    }

    @NonNull
    public static Bundle singleton(@NonNull String key, @Nullable String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return new Builder(bundle)
                .build();
    }

    /**
     * The value comes first and the key second, the reverse of the String overload.
     */
    public static Bundle singleton(int resource, String keyIntegerResource) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(keyIntegerResource, resource);
        return new Builder(bundle)
                .build();
    }
}
