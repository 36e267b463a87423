package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector for LiveFeedBattlesFragment but declares no fields or methods.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveFeedBattlesFragment_MembersInjector implements MembersInjector<LiveFeedBattlesFragment> {
}
