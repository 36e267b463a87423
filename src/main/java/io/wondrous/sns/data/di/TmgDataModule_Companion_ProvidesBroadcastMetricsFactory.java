/*
 * Supplies BroadcastMetricsStorage from TmgDataModule.Companion.providesBroadcastMetrics, which
 * takes no dependencies. create() always returns the one factory held in InstanceHolder. get()
 * calls the module method anew each time, so sharing the factory does not by itself make the
 * storage shared.
 */
package io.wondrous.sns.data.di;

import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetricsStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_Companion_ProvidesBroadcastMetricsFactory implements Factory<BroadcastMetricsStorage> {
  @Override
  public BroadcastMetricsStorage get() {
    return providesBroadcastMetrics();
  }

  public static TmgDataModule_Companion_ProvidesBroadcastMetricsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null storage from the module throws NullPointerException.
   */
  public static BroadcastMetricsStorage providesBroadcastMetrics() {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesBroadcastMetrics());
  }

  /**
   * The JVM initialises INSTANCE lazily and once, when this holder is first accessed.
   */
  public static final class InstanceHolder {
    static final TmgDataModule_Companion_ProvidesBroadcastMetricsFactory INSTANCE = new TmgDataModule_Companion_ProvidesBroadcastMetricsFactory();

    private InstanceHolder() {}
  }
}
