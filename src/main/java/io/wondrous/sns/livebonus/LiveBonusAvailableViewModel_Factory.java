/*
 * Creates a new LiveBonusAvailableViewModel on each get() with no dependencies, while create()
 * hands out one shared factory.
 */
package io.wondrous.sns.livebonus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveBonusAvailableViewModel_Factory implements Factory {
  @Override
  public Object get() {
    return new LiveBonusAvailableViewModel();
  }

  public static LiveBonusAvailableViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM initializes this holder class on first access to INSTANCE, so the shared factory is
   * built lazily and exactly once.
   */
  public static final class InstanceHolder {
    public static final LiveBonusAvailableViewModel_Factory INSTANCE = new LiveBonusAvailableViewModel_Factory();
  }
}
