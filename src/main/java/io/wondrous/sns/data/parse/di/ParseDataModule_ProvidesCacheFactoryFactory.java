package io.wondrous.sns.data.parse.di;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.repo.TimedCache;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Unscoped factory; the component wraps it in DoubleCheck, so the profile and video repositories
 * share one TimedCache.Factory.
 */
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

  /**
   * Rejects a null factory from the module method instead of passing it to the repositories that
   * use it.
   */
  public static TimedCache.Factory providesCacheFactory(SnsClock clock) {
    TimedCache.Factory factory = ParseDataModule.providesCacheFactory(clock);
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }

  @Override
  public TimedCache.Factory get() {
    return providesCacheFactory(clockProvider.get());
  }
}
