package io.wondrous.sns.leaderboard.main

import androidx.fragment.app.Fragment

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
class LeaderboardMainModule_ProvideArgumentsFactory(
  @JvmField val fragmentProvider: Provider<Fragment>
) : Factory<LeaderboardMainFragmentArgs> {
  /**
   * Nothing is cached: each get() re-reads the fragment's arguments and can throw when they are
   * missing.
   */
  override fun get(): LeaderboardMainFragmentArgs = LeaderboardMainModule.provideArguments(fragmentProvider.get())
}
