package io.wondrous.sns.polls.widget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members, so SnsPollWithTimerWidget receives nothing through this type.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnsPollWithTimerWidget_MembersInjector implements MembersInjector<SnsPollWithTimerWidget> {
}
