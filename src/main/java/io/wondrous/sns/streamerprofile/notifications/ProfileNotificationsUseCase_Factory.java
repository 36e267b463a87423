/*
 * Builds a ProfileNotificationsUseCase on demand from three providers: a config repository, a
 * broadcast user role and shared preferences. The constructor only stores the providers, and
 * nothing is resolved until get() runs. Each get() call asks every provider for a value and passes
 * the three into a new use case.
 */
package io.wondrous.sns.streamerprofile.notifications;

import android.content.SharedPreferences;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.broadcast.SnsPluginBroadcastUserRole;
import sns.live.broadcast.SnsPluginBroadcastUserRole_Factory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ProfileNotificationsUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsPluginBroadcastUserRole> pluginBroadcastUserRoleProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * The second and third parameters are concrete factory types, yet they are stored in Provider
   * fields, so those classes must implement Provider for these assignments to compile.
   */
  public ProfileNotificationsUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
      SnsPluginBroadcastUserRole_Factory pluginBroadcastUserRoleProvider,
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.pluginBroadcastUserRoleProvider = pluginBroadcastUserRoleProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    return new ProfileNotificationsUseCase(configRepositoryProvider.get(), pluginBroadcastUserRoleProvider.get(), preferencesProvider.get());
  }
}
