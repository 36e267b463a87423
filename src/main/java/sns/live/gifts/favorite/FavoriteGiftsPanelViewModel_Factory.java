/*
 * Holds the four providers a FavoriteGiftsPanelViewModel needs besides its GiftSource. It has no
 * get of its own; FavoriteGiftsPanelViewModel_Factory_Impl reads these fields directly once a
 * GiftSource is supplied.
 */
package sns.live.gifts.favorite;

import android.content.SharedPreferences;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FavoriteGiftsPanelViewModel_Factory {
  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Kept as the concrete factory type, whose get returns Object, so readers must cast its result
   * to FavoriteGiftsShowDragDropPreference.
   */
  public final FavoriteGiftsShowDragDropPreference_Factory dragDropShownPreferenceProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The shared preferences argument is a concrete factory stored as a Provider<SharedPreferences>.
   * The constructor only stores the providers and resolves nothing until create runs.
   */
  public FavoriteGiftsPanelViewModel_Factory(Provider giftsRepositoryProvider,
      Provider configRepositoryProvider,
      FavoriteGiftsShowDragDropPreference_Factory dragDropShownPreferenceProvider,
      SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.dragDropShownPreferenceProvider = dragDropShownPreferenceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
}
