/*
 * Base class for preferences of any value type: subclasses supply get and set, and this class
 * turns changes to the key into an Observable. A listener is registered for each subscription and
 * removed when that subscription is disposed.
 */
package io.wondrous.sns.preference;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.meetme.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public abstract class TypedPreference<T> extends GenericPreference {

    public TypedPreference(@NonNull SharedPreferences preferences, @NonNull String key) {
        super(preferences, key);
    }

    public final Observable<T> toObservable() {
        return Observable.<T>create(
                emitter -> {
                    SharedPreferences.OnSharedPreferenceChangeListener listener =
                            (preferences, key) -> onPreferenceChanged(emitter, preferences, key);
                    mPreferences.registerOnSharedPreferenceChangeListener(listener);

                    emitter.setCancellable(() -> unregisterListener(listener));
                }).startWith(get());
    }

    private void onPreferenceChanged(ObservableEmitter<T> emitter, SharedPreferences preferences, String key) {
        // Changes to other keys in the same store are skipped. On a match the value is read again,
        // because the listener is given only the key, not the new value.
        if (Objects.equals(key, mKey)) {
            emitter.onNext(get());
        }
    }

    private void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public abstract T get();

    public abstract void set(T newValue);
}
