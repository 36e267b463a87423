package io.wondrous.sns.preference;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * One value stored under one key of a SharedPreferences file; subclasses read and write the
 * value in their own type.
 */
public abstract class GenericPreference {

    @NonNull
    protected final SharedPreferences mPreferences;

    @NonNull
    protected final String mKey;

    public GenericPreference(@NonNull SharedPreferences preferences, @NonNull String key) {
        mPreferences = preferences;
        mKey = key;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    /**
     * Whether a value is stored under the key.
     */
    public boolean isSet() {
        return mPreferences.contains(mKey);
    }

    /**
     * Removes the stored value, so the preference reads as its default again.
     */
    @SuppressLint("CommitPrefEdits")
    public void delete() {
        commit(mPreferences.edit().remove(mKey));
    }

    /**
     * Writes the edit in the background.
     */
    protected void commit(@NonNull SharedPreferences.Editor editor) {
        editor.apply();
    }
}
