/*
 * Builds Bundles fluently: a Builder wraps a bundle, each put call writes into it and returns the
 * builder for chaining, and build returns a copy. The static helpers create one-entry bundles
 * through the same Builder.
 */
package com.meetme.util.android;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class Bundles {

    public static class Builder {

        public final Bundle bundle;

        public Builder() {
            this(new Bundle());
        }

        public Builder(@NonNull Bundle bundle) {
            // The given bundle is kept, not copied, so put calls also change the caller's bundle.
            this.bundle = bundle;
        }

        public Builder putString(@Nullable String key, @Nullable String value) {
            bundle.putString(key, value);
            return this;
        }

        public Builder putBoolean(@Nullable String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        public Builder putInt(@Nullable String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public Builder putLong(@Nullable String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        public Builder putSerializable(@Nullable String key, @Nullable Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        public Builder putParcelable(@Nullable String key, @Nullable Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        public Builder putBundle(@Nullable String key, @Nullable Bundle value) {
            bundle.putBundle(key, value);
            return this;
        }

        public Bundle build() {
            // Returns a shallow copy, so later puts on this builder do not change bundles already
            // built.
            return new Bundle(bundle);
        }
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    public static Bundle singleton(@NonNull String key, @Nullable String value) {
        // Capacity 1, since exactly one entry is stored.
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return new Builder(bundle)
                .build();
    }

    public static Bundle singleton(int resource, String keyIntegerResource) {
        Bundle bundle = new Bundle(1);
        // The int argument is stored as the value, under the String argument as the key.
        bundle.putInt(keyIntegerResource, resource);
        return new Builder(bundle)
                .build();
    }
}
