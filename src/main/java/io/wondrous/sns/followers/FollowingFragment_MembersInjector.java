/*
 * Assigns the eight injected fields of a FollowingFragment: the seven that AbsFollowersFragment's
 * injector also sets (navigation factory, view model factory, image loader, app specifics, mini
 * profile manager, start broadcast view model, theme) plus a composite tracker. One
 * javax.inject.Provider per field is stored up front; injectMembers calls get() on each in that
 * order and hands the result to a public static setter that assigns the field directly.
 */
package io.wondrous.sns.followers;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.StartBroadcastViewModel;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FollowingFragment_MembersInjector implements MembersInjector<FollowingFragment> {
  private final Provider<NavigationController.Factory> navFactoryProvider;

  /**
   * Supplies the ViewModelProvider.Factory the fragment keeps; this class only passes it through
   * and never calls it.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider;

  private final Provider<StartBroadcastViewModel> startBroadcastViewModelProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  /**
   * The provider this injector holds beyond the seven it shares with AbsFollowersFragment's
   * injector, typed as CompositeSnsTracker.
   */
  private final Provider<CompositeSnsTracker> snsTrackerProvider;

  /**
   * Stores providers only, so construction resolves nothing and cannot fail on a dependency;
   * values are fetched during injectMembers.
   */
  public FollowingFragment_MembersInjector(Provider<NavigationController.Factory> navFactoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider, Provider<StartBroadcastViewModel> startBroadcastViewModelProvider, Provider<SnsTheme> injectedThemeProvider, Provider<CompositeSnsTracker> snsTrackerProvider) {
    this.navFactoryProvider = navFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.miniProfileViewManagerProvider = miniProfileViewManagerProvider;
    this.startBroadcastViewModelProvider = startBroadcastViewModelProvider;
    this.injectedThemeProvider = injectedThemeProvider;
    this.snsTrackerProvider = snsTrackerProvider;
  }

  /**
   * Static counterpart of the constructor that returns the injector as
   * MembersInjector<FollowingFragment>.
   */
  public static MembersInjector<FollowingFragment> create(Provider<NavigationController.Factory> navFactoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider, Provider<StartBroadcastViewModel> startBroadcastViewModelProvider, Provider<SnsTheme> injectedThemeProvider, Provider<CompositeSnsTracker> snsTrackerProvider) {
    return new FollowingFragment_MembersInjector(navFactoryProvider, viewModelFactoryProvider, imageLoaderProvider, appSpecificsProvider, miniProfileViewManagerProvider, startBroadcastViewModelProvider, injectedThemeProvider, snsTrackerProvider);
  }

  @Override
  public void injectMembers(FollowingFragment instance) {
    // Writes happen one provider at a time, so if a get() throws partway, e.g. at
    // imageLoaderProvider, navFactory and viewModelFactory are already set and the remaining six
    // fields stay unassigned.
    injectNavFactory(instance, navFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectMiniProfileViewManager(instance, miniProfileViewManagerProvider.get());
    injectStartBroadcastViewModel(instance, startBroadcastViewModelProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
    // The tracker is written last, after the seven fields shared with AbsFollowersFragment's
    // injector.
    injectSnsTracker(instance, snsTrackerProvider.get());
  }

  public static void injectNavFactory(FollowingFragment instance, NavigationController.Factory navFactory) {
    // Direct assignment with no null check; the field cannot be private because this class writes
    // it.
    instance.navFactory = navFactory;
  }

  public static void injectViewModelFactory(FollowingFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(FollowingFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppSpecifics(FollowingFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectMiniProfileViewManager(FollowingFragment instance, ConfigurableMiniProfileFragmentManager miniProfileViewManager) {
    instance.miniProfileViewManager = miniProfileViewManager;
  }

  public static void injectStartBroadcastViewModel(FollowingFragment instance, StartBroadcastViewModel startBroadcastViewModel) {
    // Assigns the start broadcast view model object itself, not a factory, so the fragment keeps
    // whatever instance the caller passes.
    instance.startBroadcastViewModel = startBroadcastViewModel;
  }

  public static void injectInjectedTheme(FollowingFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectSnsTracker(FollowingFragment instance, CompositeSnsTracker snsTracker) {
    // Stores the composite tracker as given; a null value is kept without complaint.
    instance.snsTracker = snsTracker;
  }
}
