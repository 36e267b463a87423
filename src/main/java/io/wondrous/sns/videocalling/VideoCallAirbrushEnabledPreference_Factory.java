/*
 * Wraps SharedPreferences in a VideoCallAirbrushEnabledPreference; the preferences object is the
 * only input.
 */
package io.wondrous.sns.videocalling;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for VideoCallAirbrushEnabledPreference.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoCallAirbrushEnabledPreference_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public VideoCallAirbrushEnabledPreference_Factory(Provider preferencesProvider) {
    // Resolution is deferred: the preferences are read from the provider only when get builds an
    // instance.
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // A new preference wrapper is built per call, over whatever preferences instance the provider
    // returns.
    return new VideoCallAirbrushEnabledPreference(preferencesProvider.get());
  }
}
