/*
 * Dagger-generated injector for ScheduledShowDetailsFragment that holds eight providers, one per
 * injected field, and copies one value from each into the fragment when injectMembers runs. The
 * fields cover the fragment's own details view model, view models of the types also used by the
 * shows list and broadcast start, app specifics, image loading, navigation, tracking and the
 * streamer profile manager. Each static inject method writes one field and can be called on its
 * own, without the providers.
 */
package io.wondrous.sns.scheduledshows.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.StartBroadcastViewModel;
import io.wondrous.sns.scheduledshows.list.ScheduledShowsViewModel;
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ScheduledShowDetailsFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowDetailsFragment_MembersInjector implements MembersInjector<ScheduledShowDetailsFragment> {
  /**
   * Supplies the fragment's own details view model, a different type from the two view models
   * below.
   */
  private final Provider<ScheduledShowDetailsViewModel> viewModelProvider;

  /**
   * Supplies ScheduledShowsViewModel, the same type ScheduledShowsFragment receives through its
   * own injector; whether both fragments get one instance depends on its binding.
   */
  private final Provider<ScheduledShowsViewModel> sharedShowsViewModelProvider;

  /**
   * Supplies StartBroadcastViewModel, the same type ScheduledShowsFragment also receives through
   * its own injector.
   */
  private final Provider<StartBroadcastViewModel> sharedStartBroadcastViewModelProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<SnsImageLoader> snsImageLoaderProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  /**
   * Typed as CompositeSnsTracker, unlike the plain SnsTracker provider that the details view model
   * factory takes.
   */
  private final Provider<CompositeSnsTracker> snsTrackerProvider;

  private final Provider<StreamerProfileFragmentManager> streamerProfileManagerProvider;

  /**
   * Only stores providers; nothing is fetched until injectMembers, so building the injector
   * creates no view model.
   */
  public ScheduledShowDetailsFragment_MembersInjector(Provider<ScheduledShowDetailsViewModel> viewModelProvider, Provider<ScheduledShowsViewModel> sharedShowsViewModelProvider, Provider<StartBroadcastViewModel> sharedStartBroadcastViewModelProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<NavigationController> navigationControllerProvider, Provider<CompositeSnsTracker> snsTrackerProvider, Provider<StreamerProfileFragmentManager> streamerProfileManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.sharedShowsViewModelProvider = sharedShowsViewModelProvider;
    this.sharedStartBroadcastViewModelProvider = sharedStartBroadcastViewModelProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.snsImageLoaderProvider = snsImageLoaderProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.snsTrackerProvider = snsTrackerProvider;
    this.streamerProfileManagerProvider = streamerProfileManagerProvider;
  }

  /**
   * Same parameter order as the constructor; each provider has a distinct type argument, so
   * swapping two of them does not compile.
   */
  public static MembersInjector<ScheduledShowDetailsFragment> create(Provider<ScheduledShowDetailsViewModel> viewModelProvider, Provider<ScheduledShowsViewModel> sharedShowsViewModelProvider, Provider<StartBroadcastViewModel> sharedStartBroadcastViewModelProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<NavigationController> navigationControllerProvider, Provider<CompositeSnsTracker> snsTrackerProvider, Provider<StreamerProfileFragmentManager> streamerProfileManagerProvider) {
    return new ScheduledShowDetailsFragment_MembersInjector(viewModelProvider, sharedShowsViewModelProvider, sharedStartBroadcastViewModelProvider, appSpecificsProvider, snsImageLoaderProvider, navigationControllerProvider, snsTrackerProvider, streamerProfileManagerProvider);
  }

  @Override
  public void injectMembers(ScheduledShowDetailsFragment instance) {
    // Calls each provider once per injection, in field order. If a provider throws, the fields
    // before it are already written and the ones after it stay unset.
    injectViewModel(instance, viewModelProvider.get());
    injectSharedShowsViewModel(instance, sharedShowsViewModelProvider.get());
    injectSharedStartBroadcastViewModel(instance, sharedStartBroadcastViewModelProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectSnsImageLoader(instance, snsImageLoaderProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectSnsTracker(instance, snsTrackerProvider.get());
    injectStreamerProfileManager(instance, streamerProfileManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private in ScheduledShowDetailsFragment; a
   * null value is stored without a check.
   */
  public static void injectViewModel(ScheduledShowDetailsFragment instance, ScheduledShowDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Sets the shows list view model; injectMembers calls this right after setting the details view
   * model.
   */
  public static void injectSharedShowsViewModel(ScheduledShowDetailsFragment instance, ScheduledShowsViewModel sharedShowsViewModel) {
    instance.sharedShowsViewModel = sharedShowsViewModel;
  }

  public static void injectSharedStartBroadcastViewModel(ScheduledShowDetailsFragment instance, StartBroadcastViewModel sharedStartBroadcastViewModel) {
    instance.sharedStartBroadcastViewModel = sharedStartBroadcastViewModel;
  }

  public static void injectAppSpecifics(ScheduledShowDetailsFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectSnsImageLoader(ScheduledShowDetailsFragment instance, SnsImageLoader snsImageLoader) {
    instance.snsImageLoader = snsImageLoader;
  }

  public static void injectNavigationController(ScheduledShowDetailsFragment instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectSnsTracker(ScheduledShowDetailsFragment instance, CompositeSnsTracker snsTracker) {
    instance.snsTracker = snsTracker;
  }

  public static void injectStreamerProfileManager(ScheduledShowDetailsFragment instance, StreamerProfileFragmentManager streamerProfileManager) {
    instance.streamerProfileManager = streamerProfileManager;
  }
}
