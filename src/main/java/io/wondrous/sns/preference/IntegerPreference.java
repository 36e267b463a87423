/*
 * Reads and writes one int entry in SharedPreferences under a fixed key, falling back to a default
 * when the key is absent.
 */
package io.wondrous.sns.preference;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class IntegerPreference extends GenericPreference {

    public final int mDefaultValue;

    public IntegerPreference(@NonNull SharedPreferences preferences, @NonNull String key) {
        // The two-argument form defaults to 1, not 0, so a key that has never been written reads
        // as 1.
        this(preferences, key, 1);
    }

    public IntegerPreference(@NonNull SharedPreferences preferences, @NonNull String key, int defaultValue) {
        super(preferences, key);
        mDefaultValue = defaultValue;
    }

    public final int get() {
        return mPreferences.getInt(mKey, mDefaultValue);
    }

    public final void set(int newValue) {
        commit(mPreferences.edit().putInt(mKey, newValue));
    }
}
