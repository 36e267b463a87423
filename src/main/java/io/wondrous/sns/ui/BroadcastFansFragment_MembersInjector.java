package io.wondrous.sns.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for BroadcastFansFragment; it injects no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastFansFragment_MembersInjector implements MembersInjector<BroadcastFansFragment> {
}
