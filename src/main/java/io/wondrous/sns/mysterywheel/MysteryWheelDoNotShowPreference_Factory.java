/*
 * Creates a new MysteryWheelDoNotShowPreference on each get call, wrapping the SharedPreferences
 * obtained from the shared-preference module factory held since construction.
 */
package io.wondrous.sns.mysterywheel;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MysteryWheelDoNotShowPreference_Factory implements Factory {
    public final Provider<SharedPreferences> preferenceProvider;

    public MysteryWheelDoNotShowPreference_Factory(
            SnsLiveModule_ProvideSharedPreferenceFactory preferenceProvider) {
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public final Object get() {
        // The preferences are fetched on every call rather than stored, so each wrapper gets
        // whatever the module factory returns at that moment.
        SharedPreferences preferences = preferenceProvider.get();
        return new MysteryWheelDoNotShowPreference(preferences);
    }
}
