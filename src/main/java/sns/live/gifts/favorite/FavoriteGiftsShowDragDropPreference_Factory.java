package sns.live.gifts.favorite;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FavoriteGiftsShowDragDropPreference_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public FavoriteGiftsShowDragDropPreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Builds a new preference object on each call, each wrapping the SharedPreferences from the
   * module factory.
   */
  @Override
  public final Object get() {
    return new FavoriteGiftsShowDragDropPreference(preferencesProvider.get());
  }
}
