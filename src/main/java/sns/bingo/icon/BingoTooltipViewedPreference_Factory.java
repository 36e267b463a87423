/*
 * Dagger factory that builds a new BingoTooltipViewedPreference on each get() call, handing it the
 * SharedPreferences obtained from the stored provider at that moment.
 */
package sns.bingo.icon;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BingoTooltipViewedPreference_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  // Accepts the shared-preference module factory specifically, but keeps it only through the
  // generic Provider interface.
  public BingoTooltipViewedPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    return new BingoTooltipViewedPreference(preferencesProvider.get());
  }
}
