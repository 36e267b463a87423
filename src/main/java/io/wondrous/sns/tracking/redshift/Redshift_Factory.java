/*
 * Dagger factory that builds Redshift from two providers. get asks the SnsAppSpecifics and
 * SnsTracker providers for their current values and passes them to newInstance, which calls the
 * Redshift constructor directly. create only wraps the providers, so nothing is built until get is
 * called.
 */
package io.wondrous.sns.tracking.redshift;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Redshift_Factory implements Factory<Redshift> {
  private final Provider<SnsAppSpecifics> specificsProvider;

  private final Provider<SnsTracker> trackerProvider;

  public Redshift_Factory(Provider<SnsAppSpecifics> specificsProvider,
      Provider<SnsTracker> trackerProvider) {
    this.specificsProvider = specificsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Redshift get() {
    // Each call asks both providers again and constructs a new Redshift.
    return newInstance(specificsProvider.get(), trackerProvider.get());
  }

  public static Redshift_Factory create(Provider<SnsAppSpecifics> specificsProvider,
      Provider<SnsTracker> trackerProvider) {
    return new Redshift_Factory(specificsProvider, trackerProvider);
  }

  public static Redshift newInstance(SnsAppSpecifics specifics, SnsTracker tracker) {
    return new Redshift(specifics, tracker);
  }
}
