package io.wondrous.sns.economy.favorite;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FavoriteGiftsEditViewModel_Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public FavoriteGiftsEditViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GiftsRepository> giftsRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
  }
}
