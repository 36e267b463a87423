/*
 * Dagger-generated factory for the unscoped config binding. It reads the optional builder-supplied
 * config and passes it to TmgRealtimeModule.providesRealtimeConfig, which substitutes a default
 * when the value is null.
 */
package io.wondrous.sns.api.tmg.realtime;

import androidx.annotation.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgRealtimeModule_ProvidesRealtimeConfigFactory implements Factory<TmgRealtimeConfig> {
  private final Provider<TmgRealtimeConfig> configProvider;

  public TmgRealtimeModule_ProvidesRealtimeConfigFactory(
      Provider<TmgRealtimeConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public TmgRealtimeConfig get() {
    // The provider may return null, since the source binding is nullable.
    return providesRealtimeConfig(configProvider.get());
  }

  public static TmgRealtimeModule_ProvidesRealtimeConfigFactory create(
      Provider<TmgRealtimeConfig> configProvider) {
    return new TmgRealtimeModule_ProvidesRealtimeConfigFactory(configProvider);
  }

  public static TmgRealtimeConfig providesRealtimeConfig(@Nullable TmgRealtimeConfig config) {
    TmgRealtimeConfig realtimeConfig = TmgRealtimeModule.providesRealtimeConfig(config);
    // This check cannot fail for the module's current logic, because a null input is replaced with
    // a new TmgRealtimeConfig.
    Preconditions.checkNotNullFromProvides(realtimeConfig);
    return realtimeConfig;
  }
}
