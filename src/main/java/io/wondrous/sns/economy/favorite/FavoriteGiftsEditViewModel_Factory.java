/*
 * Holds the config and gifts repository providers that FavoriteGiftsEditViewModel_Factory_Impl
 * reads when it creates a view model. It builds nothing itself, because the GiftSource has to come
 * from the caller at creation time.
 */
package io.wondrous.sns.economy.favorite;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
