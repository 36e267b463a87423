/*
 * Supplies the SingleItemCache.Factory from ParseDataModule.providesSingleCacheFactory. The method
 * needs no inputs, so one shared instance of this factory is enough for every caller.
 */
package io.wondrous.sns.data.parse.di;

import io.wondrous.sns.repo.SingleItemCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesSingleCacheFactoryFactory implements Factory<SingleItemCache.Factory> {
  @Override
  public SingleItemCache.Factory get() {
    return providesSingleCacheFactory();
  }

  public static ParseDataModule_ProvidesSingleCacheFactoryFactory create() {
    // Returns the same holder instance on every call rather than allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static SingleItemCache.Factory providesSingleCacheFactory() {
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesSingleCacheFactory());
  }

  /**
   * The nested holder's static field is set up when the holder class is first initialized, which
   * the JVM performs once even under concurrent access.
   */
  public static final class InstanceHolder {
    static final ParseDataModule_ProvidesSingleCacheFactoryFactory INSTANCE = new ParseDataModule_ProvidesSingleCacheFactoryFactory();

    private InstanceHolder() {}
  }
}
