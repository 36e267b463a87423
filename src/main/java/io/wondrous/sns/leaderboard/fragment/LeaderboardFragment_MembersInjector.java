package io.wondrous.sns.leaderboard.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector for LeaderboardFragment but declares no members to inject.
 */
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {

}
