/*
 * Assembles ViewerFirstGiftCooldownUseCase from the config repository, the profile repository, the
 * shared preferences and an SnsClock. All four are fetched from their providers on every get()
 * call, and each call returns a new use case. The preferences arrive through the shared-preference
 * factory, so they have passed its not-null check.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideViewerFirstGiftCooldownUseCaseFactory implements Factory<ViewerFirstGiftCooldownUseCase> {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<SharedPreferences> prefsProvider;

  public final Provider<SnsClock> clockProvider;

  /**
   * The preferences factory is the first parameter here, but it is the third argument passed to
   * the use case. Take care when wiring this constructor by position.
   */
  public SnsLiveModule_ProvideViewerFirstGiftCooldownUseCaseFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory prefsProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider, Provider<SnsClock> clockProvider) {
    // Assignment order does not matter for behaviour, because no provider is called until get()
    // runs.
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ViewerFirstGiftCooldownUseCase get() {
    // The argument order is config, profile, preferences, clock. This follows the field
    // declarations, not the constructor's parameter order.
    return new ViewerFirstGiftCooldownUseCase(configRepositoryProvider.get(), profileRepositoryProvider.get(), prefsProvider.get(), clockProvider.get());
  }
}
