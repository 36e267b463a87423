/*
 * Supplies BroadcastMetricsStorage by delegating to ParseDataModule.providesBroadcastMetrics().
 * The factory itself holds no state and exists as one shared instance.
 */
package io.wondrous.sns.data.parse.di;

import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetricsStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParseDataModule_ProvidesBroadcastMetricsFactory implements Factory<BroadcastMetricsStorage> {
  public static ParseDataModule_ProvidesBroadcastMetricsFactory create() {
    // Returns the singleton held by InstanceHolder, so every create() yields the same factory
    // object, though each get() still calls the module method again.
    return InstanceHolder.INSTANCE;
  }

  public static BroadcastMetricsStorage providesBroadcastMetrics() {
    BroadcastMetricsStorage storage = ParseDataModule.providesBroadcastMetrics();
    Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }

  @Override
  public BroadcastMetricsStorage get() {
    return providesBroadcastMetrics();
  }

  public static final class InstanceHolder {
    static final ParseDataModule_ProvidesBroadcastMetricsFactory INSTANCE = new ParseDataModule_ProvidesBroadcastMetricsFactory();

    private InstanceHolder() {
    }
  }
}
