/*
 * Makes a fresh LevelsGiftsViewModel on every get(), pulling one value each from the config, gifts
 * and level repository providers and handing them to the constructor in that order. There is no
 * member injection step, so the returned view model is complete.
 */
package io.wondrous.sns.economy;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.LevelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LevelsGiftsViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<LevelRepository> levelRepositoryProvider;

  /**
   * Only stores the providers; none is called until get() runs.
   */
  public LevelsGiftsViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<LevelRepository> levelRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.levelRepositoryProvider = levelRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new LevelsGiftsViewModel(configRepositoryProvider.get(), giftsRepositoryProvider.get(), levelRepositoryProvider.get());
  }
}
