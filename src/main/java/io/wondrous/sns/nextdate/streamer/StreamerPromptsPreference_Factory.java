/*
 * Creates a new StreamerPromptsPreference on each get call from the SharedPreferences given by the
 * shared-preference module factory and a clock from a raw Provider.
 */
package io.wondrous.sns.nextdate.streamer;

import android.content.SharedPreferences;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerPromptsPreference_Factory implements Factory {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public final Provider<SnsClock> clockProvider;

    /**
     * The clock provider arrives as a raw Provider, so a wrong element type is only caught by the
     * cast inserted when get assigns it to an SnsClock.
     */
    public StreamerPromptsPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider,
            Provider clockProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        SharedPreferences preferences = sharedPreferencesProvider.get();
        SnsClock clock = clockProvider.get();
        return new StreamerPromptsPreference(preferences, clock);
    }
}
