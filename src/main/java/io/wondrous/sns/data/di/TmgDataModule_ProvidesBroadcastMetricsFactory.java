/*
 * Supplies the BroadcastMetricsStorage from TmgDataModule's static providesBroadcastMetrics, which
 * needs no inputs. Because the factory carries no state, create always returns the single instance
 * held by InstanceHolder, and each get asks the module again.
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
public final class TmgDataModule_ProvidesBroadcastMetricsFactory implements Factory<BroadcastMetricsStorage> {
  @Override
  public BroadcastMetricsStorage get() {
    return providesBroadcastMetrics();
  }

  public static TmgDataModule_ProvidesBroadcastMetricsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BroadcastMetricsStorage providesBroadcastMetrics() {
    // The null check turns a null storage into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesBroadcastMetrics());
  }

  public static final class InstanceHolder {
    static final TmgDataModule_ProvidesBroadcastMetricsFactory INSTANCE = new TmgDataModule_ProvidesBroadcastMetricsFactory();

    private InstanceHolder() {}
  }
}
