/*
 * Dagger-generated injector for ScheduledShowsFragment that holds six providers, one per injected
 * field, and copies one value from each into the fragment when injectMembers runs. It supplies
 * navigation, tracking, app specifics, image loading, the list view model and the start-broadcast
 * view model. Each static inject method writes a single field and can be used without the
 * providers.
 */
package io.wondrous.sns.scheduledshows.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.StartBroadcastViewModel;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ScheduledShowsFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowsFragment_MembersInjector implements MembersInjector<ScheduledShowsFragment> {
  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<CompositeSnsTracker> snsTrackerProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<SnsImageLoader> snsImageLoaderProvider;

  /**
   * This is the same view model type the details fragment receives as its shared shows view model;
   * whether both see one instance depends on the binding.
   */
  private final Provider<ScheduledShowsViewModel> viewModelProvider;

  private final Provider<StartBroadcastViewModel> startBroadcastViewModelProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public ScheduledShowsFragment_MembersInjector(Provider<NavigationController> navigationControllerProvider, Provider<CompositeSnsTracker> snsTrackerProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<ScheduledShowsViewModel> viewModelProvider, Provider<StartBroadcastViewModel> startBroadcastViewModelProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
    this.snsTrackerProvider = snsTrackerProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.snsImageLoaderProvider = snsImageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
    this.startBroadcastViewModelProvider = startBroadcastViewModelProvider;
  }

  /**
   * Same parameter order as the constructor; each provider has a distinct type argument, so a
   * swapped pair does not compile.
   */
  public static MembersInjector<ScheduledShowsFragment> create(Provider<NavigationController> navigationControllerProvider, Provider<CompositeSnsTracker> snsTrackerProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<ScheduledShowsViewModel> viewModelProvider, Provider<StartBroadcastViewModel> startBroadcastViewModelProvider) {
    return new ScheduledShowsFragment_MembersInjector(navigationControllerProvider, snsTrackerProvider, appSpecificsProvider, snsImageLoaderProvider, viewModelProvider, startBroadcastViewModelProvider);
  }

  @Override
  public void injectMembers(ScheduledShowsFragment instance) {
    // Fields are set in this order, with one provider call each. If a provider throws, the fields
    // before it are already set and the rest stay unset.
    injectNavigationController(instance, navigationControllerProvider.get());
    injectSnsTracker(instance, snsTrackerProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectSnsImageLoader(instance, snsImageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectStartBroadcastViewModel(instance, startBroadcastViewModelProvider.get());
  }

  /**
   * Direct field write, so the field cannot be private in ScheduledShowsFragment; null is stored
   * without a check.
   */
  public static void injectNavigationController(ScheduledShowsFragment instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectSnsTracker(ScheduledShowsFragment instance, CompositeSnsTracker snsTracker) {
    instance.snsTracker = snsTracker;
  }

  public static void injectAppSpecifics(ScheduledShowsFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectSnsImageLoader(ScheduledShowsFragment instance, SnsImageLoader snsImageLoader) {
    instance.snsImageLoader = snsImageLoader;
  }

  /**
   * Sets the list view model; injectMembers calls this after the image loader and before the
   * start-broadcast view model.
   */
  public static void injectViewModel(ScheduledShowsFragment instance, ScheduledShowsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectStartBroadcastViewModel(ScheduledShowsFragment instance, StartBroadcastViewModel startBroadcastViewModel) {
    instance.startBroadcastViewModel = startBroadcastViewModel;
  }
}
