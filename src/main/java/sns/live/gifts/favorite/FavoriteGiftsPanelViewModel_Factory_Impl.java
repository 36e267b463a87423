/*
 * Implements FavoriteGiftsPanelViewModel.Factory by pairing the GiftSource passed to create with
 * values pulled from the delegate's providers.
 */
package sns.live.gifts.favorite;

import android.content.SharedPreferences;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.model.gifts.GiftSource;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FavoriteGiftsPanelViewModel_Factory_Impl implements FavoriteGiftsPanelViewModel.Factory {
  public final FavoriteGiftsPanelViewModel_Factory delegateFactory;

  public FavoriteGiftsPanelViewModel_Factory_Impl(
      FavoriteGiftsPanelViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Every call resolves all four providers again and builds a new view model. For example, two
   * calls with different sources also get two separate drag-drop preference objects, because that
   * factory constructs one per get.
   */
  @Override
  public final FavoriteGiftsPanelViewModel create(GiftSource giftSource) {
    FavoriteGiftsPanelViewModel_Factory delegateFactory = this.delegateFactory;
    GiftsRepository giftsRepository = delegateFactory.giftsRepositoryProvider.get();
    ConfigRepository configRepository = delegateFactory.configRepositoryProvider.get();
    FavoriteGiftsShowDragDropPreference dragDropShownPreference = (FavoriteGiftsShowDragDropPreference) delegateFactory.dragDropShownPreferenceProvider.get();
    SharedPreferences sharedPreferences = delegateFactory.sharedPreferencesProvider.get();
    // GiftSource goes third in the constructor, between the config repository and the drag-drop
    // preference.
    return new FavoriteGiftsPanelViewModel(giftsRepository, configRepository, giftSource, dragDropShownPreference, sharedPreferences);
  }
}
