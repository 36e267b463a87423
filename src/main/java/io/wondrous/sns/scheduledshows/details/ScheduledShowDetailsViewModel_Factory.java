/*
 * Dagger-generated factory that builds a ScheduledShowDetailsViewModel. Its inputs are the show
 * state and current tab from module factories, a tracker, and the profile, shows and config
 * repositories. Each get() creates a new view model and asks every provider once.
 */
package io.wondrous.sns.scheduledshows.details;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ScheduledShowsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.scheduledshows.ScheduledShowsModule_ProvidesScheduledShowsDetailsFactory;
import io.wondrous.sns.scheduledshows.ScheduledShowsModule_ProvidesScheduledShowsTabFactory;
import io.wondrous.sns.scheduledshows.list.ScheduledShowState;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowDetailsViewModel_Factory implements Factory {
  public final ScheduledShowsModule_ProvidesScheduledShowsDetailsFactory showStateProvider;

  public final ScheduledShowsModule_ProvidesScheduledShowsTabFactory currentTabProvider;

  public final Provider<SnsTracker> snsTrackerProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<ScheduledShowsRepository> showsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * The tracker arrives as a concrete module factory but is kept as a Provider<SnsTracker>. The
   * three repository providers are raw and assigned unchecked, so a wrong type only fails in
   * get().
   */
  public ScheduledShowDetailsViewModel_Factory(ScheduledShowsModule_ProvidesScheduledShowsDetailsFactory showStateProvider,
      ScheduledShowsModule_ProvidesScheduledShowsTabFactory currentTabProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory snsTrackerProvider,
      Provider profileRepositoryProvider,
      Provider showsRepositoryProvider,
      Provider configRepositoryProvider) {
    this.showStateProvider = showStateProvider;
    this.currentTabProvider = currentTabProvider;
    this.snsTrackerProvider = snsTrackerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.showsRepositoryProvider = showsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The module factories return Object, so the show state and tab are cast to ScheduledShowState
    // and String, and a value of another type throws ClassCastException. The argument order must
    // match the view model constructor.
    return new ScheduledShowDetailsViewModel((ScheduledShowState) showStateProvider.get(), (String) currentTabProvider.get(), snsTrackerProvider.get(), profileRepositoryProvider.get(), showsRepositoryProvider.get(), configRepositoryProvider.get());
  }
}
