/*
 * Supplies SharedPreferences obtained by TmgDataModule's static provideSharedPreference from an
 * Android Context. get resolves the Context provider and passes the Context through the static
 * method, which rejects a null result.
 */
package io.wondrous.sns.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  /**
   * Keeps the provider unresolved until get runs.
   */
  public TmgDataModule_ProvideSharedPreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TmgDataModule_ProvideSharedPreferenceFactory create(
      Provider<Context> contextProvider) {
    return new TmgDataModule_ProvideSharedPreferenceFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreference(Context context) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.provideSharedPreference(context));
  }

  @Override
  public SharedPreferences get() {
    // Nothing is stored between calls; the Context provider and the module method run on every
    // get.
    return provideSharedPreference(contextProvider.get());
  }
}
