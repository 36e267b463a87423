/*
 * Factory for a BattlesLoadingViewModel that needs no constructor arguments; get() builds a new
 * view model on every call.
 */
package io.wondrous.sns.battles.loading;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattlesLoadingViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    return new BattlesLoadingViewModel();
  }

  /**
   * Every call returns the single factory held by InstanceHolder; the JVM creates it lazily, the
   * first time the holder class is used.
   */
  public static BattlesLoadingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BattlesLoadingViewModel_Factory INSTANCE = new BattlesLoadingViewModel_Factory();
  }
}
