/*
 * Supplies a TimedCache.Factory built from an SnsClock by
 * TmgDataModule.Companion.providesCacheFactory. The clock is read from its provider on every
 * get(), and the result goes straight through the non-null check without being stored.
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
public final class TmgDataModule_Companion_ProvidesCacheFactoryFactory implements Factory<TimedCache.Factory> {
  private final Provider<SnsClock> clockProvider;

  public TmgDataModule_Companion_ProvidesCacheFactoryFactory(Provider<SnsClock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public TimedCache.Factory get() {
    return providesCacheFactory(clockProvider.get());
  }

  public static TmgDataModule_Companion_ProvidesCacheFactoryFactory create(
      Provider<SnsClock> clockProvider) {
    return new TmgDataModule_Companion_ProvidesCacheFactoryFactory(clockProvider);
  }

  /**
   * Lets a component call the module directly with a clock it already holds. Throws
   * NullPointerException if the module returns null.
   */
  public static TimedCache.Factory providesCacheFactory(SnsClock clock) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesCacheFactory(clock));
  }
}
