/*
 * Builds a GiftMessageUseCase from config and profile repositories, SharedPreferences and a clock.
 * The preferences come from the live module's shared-preference factory.
 */
package io.wondrous.sns.chat;

import android.content.SharedPreferences;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GiftMessageUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;
  public final Provider<ProfileRepository> profileRepositoryProvider;
  public final Provider<SharedPreferences> preferencesProvider;
  public final Provider<SnsClock> snsClockProvider;

  /**
   * The preference factory is the first parameter here, but it is the third constructor argument
   * in get(). The field names, not the parameter order, decide where each dependency goes.
   */
  public GiftMessageUseCase_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider,
      Provider configRepositoryProvider, Provider profileRepositoryProvider, Provider snsClockProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.snsClockProvider = snsClockProvider;
  }

  @Override
  public final Object get() {
    // Order here is config, profile, preferences, clock. This matches the use case's constructor,
    // not this factory's parameter list.
    return new GiftMessageUseCase(configRepositoryProvider.get(), profileRepositoryProvider.get(), preferencesProvider.get(), snsClockProvider.get());
  }
}
