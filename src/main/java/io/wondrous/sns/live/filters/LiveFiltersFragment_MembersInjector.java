package io.wondrous.sns.live.filters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector, but the class body declares no members to inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFiltersFragment_MembersInjector implements MembersInjector<LiveFiltersFragment> {
}
