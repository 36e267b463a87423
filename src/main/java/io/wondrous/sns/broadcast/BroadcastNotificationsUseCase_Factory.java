/*
 * Builds a BroadcastNotificationsUseCase from the config repository and an
 * SnsPluginBroadcastUserRole created by that class's generated factory. Each get call produces one
 * new use case.
 */
package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.broadcast.SnsPluginBroadcastUserRole;
import sns.live.broadcast.SnsPluginBroadcastUserRole_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastNotificationsUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Kept as the concrete SnsPluginBroadcastUserRole_Factory, so its untyped get result has to be
   * cast to SnsPluginBroadcastUserRole when the use case is built.
   */
  public final SnsPluginBroadcastUserRole_Factory pluginBroadcastUserRoleProvider;

  public BroadcastNotificationsUseCase_Factory(Provider configRepositoryProvider,
      SnsPluginBroadcastUserRole_Factory pluginBroadcastUserRoleProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.pluginBroadcastUserRoleProvider = pluginBroadcastUserRoleProvider;
  }

  @Override
  public final Object get() {
    // The config repository is fetched before the user role is created, following left-to-right
    // argument evaluation.
    return new BroadcastNotificationsUseCase(configRepositoryProvider.get(), (SnsPluginBroadcastUserRole) pluginBroadcastUserRoleProvider.get());
  }
}
