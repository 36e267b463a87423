/*
 * Builds a new FavoriteGiftsShowDragDropPreference on each get, around the SharedPreferences its
 * provider returns at that time.
 */
package sns.live.gifts.favorite;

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
public final class FavoriteGiftsShowDragDropPreference_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * Takes the concrete shared-preference factory but stores it as a Provider<SharedPreferences>,
   * so get needs no cast.
   */
  public FavoriteGiftsShowDragDropPreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    return new FavoriteGiftsShowDragDropPreference(preferencesProvider.get());
  }
}
