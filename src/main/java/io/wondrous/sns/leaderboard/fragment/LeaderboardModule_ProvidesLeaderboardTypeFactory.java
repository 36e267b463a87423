package io.wondrous.sns.leaderboard.fragment;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory holding no providers; get() is typed Object, so callers must cast the result.
 */
@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardModule_ProvidesLeaderboardTypeFactory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }

}
