/*
 * Supplies a new UnlockablesComparator on each get(). The comparator needs no dependencies, so the
 * factory holds no state.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.data.comparator.UnlockablesComparator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideUnlockablesComparatorFactory implements Factory<UnlockablesComparator> {
  @Override
  public UnlockablesComparator get() {
    return new UnlockablesComparator();
  }

  /**
   * Since the factory is stateless, one shared instance is enough. The holder class delays
   * creating it until INSTANCE is first read.
   */
  public static final class InstanceHolder {
    public static final SnsLiveModule_ProvideUnlockablesComparatorFactory INSTANCE = new SnsLiveModule_ProvideUnlockablesComparatorFactory();
  }
}
