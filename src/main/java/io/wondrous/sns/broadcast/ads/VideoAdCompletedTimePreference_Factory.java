/*
 * Builds a new VideoAdCompletedTimePreference from a shared-preferences store and a clock each
 * time get() is called. Both dependencies are fetched from their providers at that moment, not
 * when the factory is constructed.
 */
package io.wondrous.sns.broadcast.ads;

import android.content.SharedPreferences;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoAdCompletedTimePreference_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<SnsClock> clockProvider;

  /**
   * The preferences argument is typed as the module's shared-preference factory, which must
   * implement Provider<SharedPreferences> to be stored in the field.
   */
  public VideoAdCompletedTimePreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider,
      Provider clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right, so the preferences provider is asked before the
    // clock, and nothing is cached between calls.
    return new VideoAdCompletedTimePreference(preferencesProvider.get(), clockProvider.get());
  }
}
