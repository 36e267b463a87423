/*
 * Supplies BattleEndTimeResolver objects, which need no dependencies. One shared factory serves
 * all callers, but get still makes a new resolver on every call.
 */
package io.wondrous.sns.battles;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattleEndTimeResolver_Factory implements Factory {
  @Override
  public final Object get() {
    return new BattleEndTimeResolver();
  }

  public static BattleEndTimeResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM creates INSTANCE once, when create first touches this holder class.
   */
  public static final class InstanceHolder {
    public static final BattleEndTimeResolver_Factory INSTANCE = new BattleEndTimeResolver_Factory();
  }
}
