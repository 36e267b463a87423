/*
 * Dagger factory that builds a new SingleItemCache.Factory on each get. create hands out one
 * shared instance of this factory, held in a nested holder class, so that instance is built lazily
 * on first use.
 */
package io.wondrous.sns.repo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SingleItemCache_Factory_Factory implements Factory<SingleItemCache.Factory> {
  @Override
  public SingleItemCache.Factory get() {
    return new SingleItemCache.Factory();
  }

  public static SingleItemCache_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final SingleItemCache_Factory_Factory INSTANCE = new SingleItemCache_Factory_Factory();
  }
}
