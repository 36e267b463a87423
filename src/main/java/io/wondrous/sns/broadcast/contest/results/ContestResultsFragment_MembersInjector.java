package io.wondrous.sns.broadcast.contest.results;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for ContestResultsFragment; it declares no injected members.
 */
@DaggerGenerated
@QualifierMetadata
public final class ContestResultsFragment_MembersInjector implements MembersInjector<ContestResultsFragment> {
}
