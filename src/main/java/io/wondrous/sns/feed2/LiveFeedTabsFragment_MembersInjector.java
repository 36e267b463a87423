package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector for LiveFeedTabsFragment but declares no fields or methods.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveFeedTabsFragment_MembersInjector implements MembersInjector<LiveFeedTabsFragment> {
}
