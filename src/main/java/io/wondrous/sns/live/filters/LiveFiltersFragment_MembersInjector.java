package io.wondrous.sns.live.filters;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector, but the class body declares no members to inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFiltersFragment_MembersInjector implements MembersInjector<LiveFiltersFragment> {
}
