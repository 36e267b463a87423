package io.wondrous.sns.leaderboard.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector for LeaderboardMainFragment but declares no members to inject.
 */
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardMainFragment_MembersInjector implements MembersInjector<LeaderboardMainFragment> {

}
