/*
 * Provides a TimedCache.Factory made by TmgDataModule's static providesCacheFactory from an
 * SnsClock. get resolves the clock provider and hands the clock to the static method, which
 * rejects a null result with a NullPointerException.
 */
package io.wondrous.sns.data.di;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.repo.TimedCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesCacheFactoryFactory implements Factory<TimedCache.Factory> {
  /**
   * Left unresolved until get runs.
   */
  private final Provider<SnsClock> clockProvider;

  public TmgDataModule_ProvidesCacheFactoryFactory(Provider<SnsClock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static TmgDataModule_ProvidesCacheFactoryFactory create(Provider<SnsClock> clockProvider) {
    return new TmgDataModule_ProvidesCacheFactoryFactory(clockProvider);
  }

  public static TimedCache.Factory providesCacheFactory(SnsClock clock) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesCacheFactory(clock));
  }

  @Override
  public TimedCache.Factory get() {
    // Calls the module again on every get, and this factory keeps no result.
    return providesCacheFactory(clockProvider.get());
  }
}
