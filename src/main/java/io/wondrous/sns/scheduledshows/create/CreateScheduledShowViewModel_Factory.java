/*
 * Dagger-generated factory that builds a CreateScheduledShowViewModel from two repositories and
 * the scheduled show that the module factory supplies. It creates a new view model on each get().
 */
package io.wondrous.sns.scheduledshows.create;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ScheduledShowsRepository;
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow;
import io.wondrous.sns.scheduledshows.ScheduledShowsModule_ProvidesScheduledShowFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateScheduledShowViewModel_Factory implements Factory {
  public final Provider<ScheduledShowsRepository> scheduledShowsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final ScheduledShowsModule_ProvidesScheduledShowFactory showProvider;

  /**
   * The raw Provider parameters are assigned unchecked to typed fields, so a provider of the wrong
   * type fails only when get() runs.
   */
  public CreateScheduledShowViewModel_Factory(Provider scheduledShowsRepositoryProvider,
      Provider configRepositoryProvider,
      ScheduledShowsModule_ProvidesScheduledShowFactory showProvider) {
    this.scheduledShowsRepositoryProvider = scheduledShowsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.showProvider = showProvider;
  }

  @Override
  public final Object get() {
    // The argument order must match the view model constructor. The show factory's untyped result
    // is cast, so a value that is not a ScheduledShow throws ClassCastException here.
    return new CreateScheduledShowViewModel(scheduledShowsRepositoryProvider.get(), configRepositoryProvider.get(), (ScheduledShow) showProvider.get());
  }
}
