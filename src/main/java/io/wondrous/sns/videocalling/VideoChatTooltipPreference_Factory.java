/*
 * Builds a VideoChatTooltipPreference over SharedPreferences from the live module's
 * shared-preference factory.
 */
package io.wondrous.sns.videocalling;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoChatTooltipPreference_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * Only that concrete module factory is accepted, and it is stored as a plain SharedPreferences
   * provider for later use.
   */
  public VideoChatTooltipPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // A new tooltip preference is made per call.
    return new VideoChatTooltipPreference(preferencesProvider.get());
  }
}
