/*
 * Wraps one boolean entry of SharedPreferences. It reads the entry with a fallback default, writes
 * it through the base class's commit, and can invert it. toObservable emits the current value as
 * soon as a subscriber arrives, emits again whenever the store reports a change to this key, and
 * unregisters its listener when the subscription is disposed.
 */
package io.wondrous.sns.preference;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.meetme.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class BooleanPreference extends GenericPreference {

    /**
     * Used by the two-argument constructor, so a key that is absent reads as false unless a
     * default is given.
     */
    private static final boolean DEFAULT_VALUE = false;

    private final boolean mDefaultValue;

    public BooleanPreference(@NonNull SharedPreferences preferences, @NonNull String key) {
        this(preferences, key, DEFAULT_VALUE);
    }

    public BooleanPreference(@NonNull SharedPreferences preferences, @NonNull String key, boolean defaultValue) {
        super(preferences, key);
        mDefaultValue = defaultValue;
    }

    public Observable<Boolean> toObservable() {
        // The first value is read inside the create block. Each subscriber therefore gets a fresh
        // read at subscription time, just before the listener is attached.
        return Observable.<Boolean>create(
                emitter -> {
                    emitter.onNext(get());

                    SharedPreferences.OnSharedPreferenceChangeListener listener =
                            (preferences, key) -> onPreferenceChanged(emitter, preferences, key);
                    mPreferences.registerOnSharedPreferenceChangeListener(listener);

                    // Without this cancellable, the listener would stay registered after disposal
                    // and keep pushing values into an emitter nobody observes.
                    emitter.setCancellable(() -> unregisterListener(listener));
                });
    }

    private void onPreferenceChanged(ObservableEmitter<Boolean> emitter, SharedPreferences preferences, String key) {
        // The store calls the listener for changes to any of its keys, so only a match on this
        // preference's key triggers a new read and emission.
        if (Objects.equals(key, mKey)) {
            emitter.onNext(get());
        }
    }

    private void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public boolean get() {
        return mPreferences.getBoolean(mKey, mDefaultValue);
    }

    @SuppressLint("CommitPrefEdits")
    public void set(boolean newValue) {
        commit(mPreferences.edit().putBoolean(mKey, newValue));
    }

    /**
     * For example, a stored false, or an absent key with default false, gives newValue true; true
     * is then stored and returned.
     */
    public boolean flip() {
        boolean newValue = !get();
        set(newValue);
        return newValue;
    }
}
