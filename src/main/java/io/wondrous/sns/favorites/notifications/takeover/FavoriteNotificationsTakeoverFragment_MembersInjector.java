/*
 * Fills the injected fields of a FavoriteNotificationsTakeoverFragment. injectMembers draws a
 * CompositeSnsTracker and a view model from the two stored providers. It then writes them straight
 * into the fragment's snsTracker and viewModel fields through the static inject helpers. Those
 * helpers can also be called on their own to set a single field, for example in tests.
 */
package io.wondrous.sns.favorites.notifications.takeover;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

/**
 * Sets the @Inject members of FavoriteNotificationsTakeoverFragment.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FavoriteNotificationsTakeoverFragment_MembersInjector implements MembersInjector<FavoriteNotificationsTakeoverFragment> {
  private final Provider<CompositeSnsTracker> snsTrackerProvider;

  private final Provider<FavoriteNotificationsTakeoverViewModel> viewModelProvider;

  public FavoriteNotificationsTakeoverFragment_MembersInjector(Provider<CompositeSnsTracker> snsTrackerProvider, Provider<FavoriteNotificationsTakeoverViewModel> viewModelProvider) {
    this.snsTrackerProvider = snsTrackerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  // Static entry point that just wraps the constructor; both providers are kept unresolved until
  // injectMembers runs.
  public static MembersInjector<FavoriteNotificationsTakeoverFragment> create(Provider<CompositeSnsTracker> snsTrackerProvider, Provider<FavoriteNotificationsTakeoverViewModel> viewModelProvider) {
    return new FavoriteNotificationsTakeoverFragment_MembersInjector(snsTrackerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(FavoriteNotificationsTakeoverFragment instance) {
    // The tracker is set before the view model, each value coming from a provider call made at
    // injection time. The fragment must not read either field before this runs.
    injectSnsTracker(instance, snsTrackerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  // Assigning instance.snsTracker directly works only because the field is not private and is
  // reachable from this package.
  public static void injectSnsTracker(FavoriteNotificationsTakeoverFragment instance, CompositeSnsTracker snsTracker) {
    instance.snsTracker = snsTracker;
  }

  public static void injectViewModel(FavoriteNotificationsTakeoverFragment instance, FavoriteNotificationsTakeoverViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
