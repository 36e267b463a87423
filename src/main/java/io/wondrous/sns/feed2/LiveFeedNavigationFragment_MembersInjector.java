package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector for LiveFeedNavigationFragment but declares no fields or methods.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveFeedNavigationFragment_MembersInjector implements MembersInjector<LiveFeedNavigationFragment> {
}
