package io.wondrous.sns.leaderboard.fragment;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector for LeaderboardFragment but declares no members to inject.
 */
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {

}
