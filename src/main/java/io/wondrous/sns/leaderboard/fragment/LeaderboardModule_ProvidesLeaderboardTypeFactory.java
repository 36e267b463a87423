/*
 * A Dagger Factory for this module with no dependencies to hold, so it has no fields and no
 * explicit constructor.
 */
package io.wondrous.sns.leaderboard.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardModule_ProvidesLeaderboardTypeFactory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }

}
