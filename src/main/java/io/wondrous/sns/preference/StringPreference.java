/*
 * Reads and writes one string entry in SharedPreferences. Its constructors take the key and the
 * default either directly or as string resource ids resolved through a Context, and every one of
 * them ends at the three-argument constructor.
 */
package io.wondrous.sns.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class StringPreference extends GenericPreference {

    @Nullable
    public final String mDefaultValue;

    public StringPreference(@NonNull SharedPreferences preferences, @NonNull String key) {
        // With this default, an absent key reads as the empty string rather than null.
        this(preferences, key, "");
    }

    public StringPreference(@NonNull SharedPreferences preferences, @NonNull String key,
            @Nullable String defaultValue) {
        super(preferences, key);
        mDefaultValue = defaultValue;
    }

    public StringPreference(@NonNull Context context, @NonNull SharedPreferences prefs, @StringRes int keyResId) {
        // The resource id is resolved once, here, so the key is fixed at construction. This form
        // also uses the empty-string default.
        this(prefs, context.getString(keyResId));
    }

    public StringPreference(@NonNull Context context, @NonNull SharedPreferences prefs,
            @StringRes int keyResId, @StringRes int defaultValueResId) {
        this(prefs, context.getString(keyResId), context.getResources().getString(defaultValueResId));
    }

    public StringPreference(@NonNull Context context, @NonNull SharedPreferences prefs,
            @StringRes int keyResId, @Nullable String defaultValue) {
        this(prefs, context.getString(keyResId), defaultValue);
    }

    @Nullable
    public final String get() {
        // Can return null when a null default was given and the key is absent.
        return mPreferences.getString(mKey, mDefaultValue);
    }

    @SuppressLint("CommitPrefEdits")
    public final void set(@Nullable String newValue) {
        // In Android's SharedPreferences, passing null to putString removes the entry, so a later
        // get() returns the default again.
        commit(mPreferences.edit().putString(mKey, newValue));
    }
}
