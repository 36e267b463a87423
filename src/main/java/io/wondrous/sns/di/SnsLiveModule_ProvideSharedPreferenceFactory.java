/*
 * Hands out the default SharedPreferences for the injected context. Most preference factories in
 * this package take this class in their constructors, so it is their common source of preferences,
 * and a null from PreferenceHelper is rejected here before it can spread.
 */
package io.wondrous.sns.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.meetme.util.android.PreferenceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  public final Provider<Context> contextProvider;

  /**
   * The context is held in an InstanceFactory, so every call resolves the same bound Context.
   */
  public SnsLiveModule_ProvideSharedPreferenceFactory(InstanceFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // get() delegates to the static method, so code that holds only a Context gets the same
    // checked preferences without needing a factory.
    return provideSharedPreference(contextProvider.get());
  }

  /**
   * Static entry point that does the lookup and the null check.
   */
  public static SharedPreferences provideSharedPreference(Context context) {
    SharedPreferences prefs = PreferenceHelper.getPrefs(context);
    // Dagger's checkNotNullFromProvides throws NullPointerException if getPrefs returned null, so
    // null never reaches the wrappers built from this factory.
    Preconditions.checkNotNullFromProvides(prefs);
    return prefs;
  }
}
