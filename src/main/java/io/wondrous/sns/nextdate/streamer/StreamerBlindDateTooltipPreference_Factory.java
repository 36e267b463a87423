/*
 * Creates a new StreamerBlindDateTooltipPreference on each get call, wrapping the
 * SharedPreferences taken from the shared-preference module factory given at construction.
 */
package io.wondrous.sns.nextdate.streamer;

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
public final class StreamerBlindDateTooltipPreference_Factory implements Factory {
    public final Provider<SharedPreferences> preferencesProvider;

    /**
     * The module factory is stored under the Provider<SharedPreferences> type, so the result of
     * get is used without a cast.
     */
    public StreamerBlindDateTooltipPreference_Factory(
            SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        SharedPreferences preferences = preferencesProvider.get();
        return new StreamerBlindDateTooltipPreference(preferences);
    }
}
