/*
 * A Dagger Factory without injected dependencies: no fields, only the implicit no-argument
 * constructor and an overridden get.
 */
package io.wondrous.sns.leaderboard.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardMainModule_ProvidesViewModelFactory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }

}
