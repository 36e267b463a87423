/*
 * Implements FavoriteGiftsEditViewModel.Factory by combining the delegate's two repository
 * providers with a GiftSource passed at call time.
 */
package io.wondrous.sns.economy.favorite;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.model.gifts.GiftSource;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FavoriteGiftsEditViewModel_Factory_Impl implements FavoriteGiftsEditViewModel.Factory {
  public final FavoriteGiftsEditViewModel_Factory delegateFactory;

  public FavoriteGiftsEditViewModel_Factory_Impl(
      FavoriteGiftsEditViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Each call builds a new view model: both repositories are requested from the delegate's
   * providers every time, and giftSource is passed through unchanged.
   */
  @Override
  public final FavoriteGiftsEditViewModel create(GiftSource giftSource) {
    ConfigRepository configRepository = delegateFactory.configRepositoryProvider.get();
    GiftsRepository giftsRepository = delegateFactory.giftsRepositoryProvider.get();
    return new FavoriteGiftsEditViewModel(configRepository, giftsRepository, giftSource);
  }
}
