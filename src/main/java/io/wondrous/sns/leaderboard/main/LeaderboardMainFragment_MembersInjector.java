package io.wondrous.sns.leaderboard.main;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector for LeaderboardMainFragment but declares no members to inject.
 */
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardMainFragment_MembersInjector implements MembersInjector<LeaderboardMainFragment> {

}
