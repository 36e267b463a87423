package io.wondrous.sns.broadcast.contest.results;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for ContestResultDialog; it declares no injected members.
 */
@DaggerGenerated
@QualifierMetadata
public final class ContestResultDialog_MembersInjector implements MembersInjector<ContestResultDialog> {
}
