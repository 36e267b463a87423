/*
 * Dagger factory that returns a new DefaultRewardItemFactory on each get and needs no
 * dependencies, so create shares one instance of itself through a holder class initialised on
 * first access.
 */
package io.wondrous.sns.rewards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultRewardItemFactory_Factory implements Factory<DefaultRewardItemFactory> {
  @Override
  public DefaultRewardItemFactory get() {
    return new DefaultRewardItemFactory();
  }

  public static DefaultRewardItemFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final DefaultRewardItemFactory_Factory INSTANCE = new DefaultRewardItemFactory_Factory();
  }
}
