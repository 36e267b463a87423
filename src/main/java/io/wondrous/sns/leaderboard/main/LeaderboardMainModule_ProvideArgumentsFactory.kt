/*
 * Dagger factory for LeaderboardMainFragmentArgs that delegates to
 * LeaderboardMainModule.provideArguments, taking the fragment from its provider on each get call,
 * so no result is kept between calls.
 */
package io.wondrous.sns.leaderboard.main

import androidx.fragment.app.Fragment

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
class LeaderboardMainModule_ProvideArgumentsFactory(
  @JvmField val fragmentProvider: Provider<Fragment>
) : Factory<LeaderboardMainFragmentArgs> {
  override fun get(): LeaderboardMainFragmentArgs = LeaderboardMainModule.provideArguments(fragmentProvider.get())
}
