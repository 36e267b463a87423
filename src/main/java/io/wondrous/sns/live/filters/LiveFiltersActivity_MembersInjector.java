/*
 * Sets the tracker field of a LiveFiltersActivity: injectMembers asks the held provider for a
 * CompositeSnsTracker and passes it to the static injectTracker, which writes the field directly.
 */
package io.wondrous.sns.live.filters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFiltersActivity.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFiltersActivity_MembersInjector implements MembersInjector<LiveFiltersActivity> {
  private final Provider<CompositeSnsTracker> trackerProvider;

  public LiveFiltersActivity_MembersInjector(Provider<CompositeSnsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<LiveFiltersActivity> create(Provider<CompositeSnsTracker> trackerProvider) {
    return new LiveFiltersActivity_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(LiveFiltersActivity instance) {
    // The provider is asked again on every injection, so whether activities share one tracker
    // depends on how the CompositeSnsTracker binding is scoped, not on this class.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(LiveFiltersActivity instance, CompositeSnsTracker tracker) {
    instance.tracker = tracker;
  }
}
