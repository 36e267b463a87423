/*
 * Dagger Factory that builds a LeaderboardsRedshiftTracker from a single Redshift provider.
 */
package io.wondrous.sns.leaderboard.tracking;

import io.wondrous.sns.tracking.redshift.Redshift;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardsRedshiftTracker_Factory implements Factory {

  public final Provider<Redshift> redShiftProvider;

  public LeaderboardsRedshiftTracker_Factory(Provider<Redshift> redShiftProvider) {
    this.redShiftProvider = redShiftProvider;
  }

  @Override
  public final Object get() {
    return new LeaderboardsRedshiftTracker(redShiftProvider.get());
  }

}
