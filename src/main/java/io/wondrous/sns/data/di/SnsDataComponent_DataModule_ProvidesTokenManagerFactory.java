/*
 * Builds a ChannelTokenManager by passing an incoming ChannelTokenManager and the ConfigRepository
 * to SnsDataComponent.DataModule.providesTokenManager. On each get(), the manager is taken from
 * its provider first and the config second, and then the module method runs. The factory keeps
 * neither the inputs nor the result.
 */
package io.wondrous.sns.data.di;

import com.meetme.broadcast.data.tokens.ChannelTokenManager;

import io.wondrous.sns.data.ConfigRepository;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsDataComponent_DataModule_ProvidesTokenManagerFactory implements Factory<ChannelTokenManager> {
  private final Provider<ChannelTokenManager> managerProvider;

  private final Provider<ConfigRepository> configProvider;

  public SnsDataComponent_DataModule_ProvidesTokenManagerFactory(
      Provider<ChannelTokenManager> managerProvider, Provider<ConfigRepository> configProvider) {
    this.managerProvider = managerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ChannelTokenManager get() {
    return providesTokenManager(managerProvider.get(), configProvider.get());
  }

  public static SnsDataComponent_DataModule_ProvidesTokenManagerFactory create(
      Provider<ChannelTokenManager> managerProvider, Provider<ConfigRepository> configProvider) {
    return new SnsDataComponent_DataModule_ProvidesTokenManagerFactory(managerProvider, configProvider);
  }

  /**
   * Only the manager argument may be null; the config argument is not marked nullable. The check
   * covers the returned manager, not the inputs: a null return from the module method throws
   * NullPointerException.
   */
  public static ChannelTokenManager providesTokenManager(@Nullable ChannelTokenManager manager,
      ConfigRepository config) {
    return Preconditions.checkNotNullFromProvides(SnsDataComponent.DataModule.providesTokenManager(manager, config));
  }
}
