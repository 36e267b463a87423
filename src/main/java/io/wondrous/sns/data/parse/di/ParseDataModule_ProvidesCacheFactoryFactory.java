/*
 * Builds a TimedCache.Factory by passing the clock from its provider to
 * ParseDataModule.providesCacheFactory, and fails with NullPointerException on a null result.
 */
package io.wondrous.sns.data.parse.di;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.repo.TimedCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParseDataModule_ProvidesCacheFactoryFactory implements Factory<TimedCache.Factory> {
  private final Provider<SnsClock> clockProvider;

  public ParseDataModule_ProvidesCacheFactoryFactory(Provider<SnsClock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static ParseDataModule_ProvidesCacheFactoryFactory create(
      Provider<SnsClock> clockProvider) {
    return new ParseDataModule_ProvidesCacheFactoryFactory(clockProvider);
  }

  public static TimedCache.Factory providesCacheFactory(SnsClock clock) {
    TimedCache.Factory factory = ParseDataModule.providesCacheFactory(clock);
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }

  @Override
  public TimedCache.Factory get() {
    // A clock is requested on each get(). In DaggerParseDataComponent that provider is
    // DoubleCheck-scoped, so the same clock is reused.
    return providesCacheFactory(clockProvider.get());
  }
}
