/*
 * Dagger-generated factory that builds a ScheduledShowsViewModel from the config, scheduled shows,
 * profile and search repositories. It also takes a show type and the device locales from module
 * factories, and every get() constructs a new view model.
 */
package io.wondrous.sns.scheduledshows.list;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ScheduledShowsRepository;
import io.wondrous.sns.data.SearchRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.scheduledshows.ScheduledShowsModule_ProvidesDeviceLocalesFactory;
import io.wondrous.sns.scheduledshows.ScheduledShowsModule_ProvidesScheduledShowTypeFactory;

import java.util.List;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowsViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<ScheduledShowsRepository> scheduledShowsRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final ScheduledShowsModule_ProvidesScheduledShowTypeFactory typeProvider;

  public final ScheduledShowsModule_ProvidesDeviceLocalesFactory deviceLocalesProvider;

  /**
   * The four repository providers are raw and assigned unchecked to typed fields, so a provider of
   * the wrong type fails only when get() calls the constructor.
   */
  public ScheduledShowsViewModel_Factory(Provider configRepositoryProvider,
      Provider scheduledShowsRepositoryProvider,
      Provider profileRepositoryProvider,
      Provider searchRepositoryProvider,
      ScheduledShowsModule_ProvidesScheduledShowTypeFactory typeProvider,
      ScheduledShowsModule_ProvidesDeviceLocalesFactory deviceLocalesProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.scheduledShowsRepositoryProvider = scheduledShowsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.typeProvider = typeProvider;
    this.deviceLocalesProvider = deviceLocalesProvider;
  }

  @Override
  public final Object get() {
    // The module factories return Object, so the type is cast to String and the locales to a raw
    // List whose element type is not checked here. The argument order must match the view model
    // constructor.
    return new ScheduledShowsViewModel(configRepositoryProvider.get(), scheduledShowsRepositoryProvider.get(), profileRepositoryProvider.get(), searchRepositoryProvider.get(), (String) typeProvider.get(), (List) deviceLocalesProvider.get());
  }
}
