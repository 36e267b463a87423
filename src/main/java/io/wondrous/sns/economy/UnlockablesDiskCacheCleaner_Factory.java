/*
 * Builds UnlockablesDiskCacheCleaner instances for Dagger from four stored providers. Each get()
 * call reads every provider once and passes the results into the constructor.
 */
package io.wondrous.sns.economy;

import android.content.Context;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UnlockablesDiskCacheCleaner_Factory implements Factory {
  public final Provider<Context> appContextProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsClock> clockProvider;

  public final Provider<GesturesPreferenceHelper> gesturesPreferenceHelperProvider;

  /**
   * The context arrives as an InstanceFactory, which wraps one fixed object, so every cleaner
   * built by this factory receives the same Context instance.
   */
  public UnlockablesDiskCacheCleaner_Factory(InstanceFactory<Context> appContextProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<SnsClock> clockProvider,
      Provider<GesturesPreferenceHelper> gesturesPreferenceHelperProvider) {
    this.appContextProvider = appContextProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.clockProvider = clockProvider;
    this.gesturesPreferenceHelperProvider = gesturesPreferenceHelperProvider;
  }

  @Override
  public final Object get() {
    // The argument order differs from the field order. The config repository goes first and the
    // context second, because that is the order this constructor call requires.
    return new UnlockablesDiskCacheCleaner(configRepositoryProvider.get(), appContextProvider.get(), clockProvider.get(), gesturesPreferenceHelperProvider.get());
  }
}
