package io.wondrous.sns.broadcast.contest.results;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for ContestResultDialog; it declares no injected members.
 */
@DaggerGenerated
@QualifierMetadata
public final class ContestResultDialog_MembersInjector implements MembersInjector<ContestResultDialog> {
}
