/*
 * Dagger factory that builds a FavoritesPushTooltipsUseCase from the remote settings use case and
 * the shared preferences, taking a fresh value from both providers on every get.
 */
package io.wondrous.sns.followers.notifications.usecase;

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
public final class FavoritesPushTooltipsUseCase_Factory implements Factory {
  public final Provider<FavoritesPushRemoteSettingsUseCase> settingsUseCaseProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * The preference factory is the first constructor argument but is passed second to the use case.
   * It is kept as a plain SharedPreferences provider.
   */
  public FavoritesPushTooltipsUseCase_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider,
      Provider<FavoritesPushRemoteSettingsUseCase> settingsUseCaseProvider) {
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    return new FavoritesPushTooltipsUseCase(settingsUseCaseProvider.get(), preferencesProvider.get());
  }
}
