/*
 * Supplies SharedPreferences by passing the Context from its provider to
 * TmgDataModule.Companion.provideSharedPreference. The context is fetched again on each get(), and
 * this class caches neither the context nor the preferences.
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
public final class TmgDataModule_Companion_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public TmgDataModule_Companion_ProvideSharedPreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreference(contextProvider.get());
  }

  public static TmgDataModule_Companion_ProvideSharedPreferenceFactory create(
      Provider<Context> contextProvider) {
    return new TmgDataModule_Companion_ProvideSharedPreferenceFactory(contextProvider);
  }

  /**
   * Lets a component that already holds a Context call the module directly, without a factory
   * instance. A null return from the module method becomes a NullPointerException.
   */
  public static SharedPreferences provideSharedPreference(Context context) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.provideSharedPreference(context));
  }
}
