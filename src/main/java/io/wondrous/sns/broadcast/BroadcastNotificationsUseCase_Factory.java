package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;
import sns.live.broadcast.SnsPluginBroadcastUserRole;
import sns.live.broadcast.SnsPluginBroadcastUserRole_Factory;

/**
 * Each get() builds a new BroadcastNotificationsUseCase from the config provider and the user-role
 * factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastNotificationsUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Held as the concrete factory, so its Object result must be cast to SnsPluginBroadcastUserRole
   * in get().
   */
  public final SnsPluginBroadcastUserRole_Factory pluginBroadcastUserRoleProvider;

  public BroadcastNotificationsUseCase_Factory(Provider configRepositoryProvider,
      SnsPluginBroadcastUserRole_Factory pluginBroadcastUserRoleProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.pluginBroadcastUserRoleProvider = pluginBroadcastUserRoleProvider;
  }

  @Override
  public final Object get() {
    return new BroadcastNotificationsUseCase(configRepositoryProvider.get(), (SnsPluginBroadcastUserRole) pluginBroadcastUserRoleProvider.get());
  }
}
