package io.wondrous.sns.ui;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Members injector for BroadcastFansFragment; it injects no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastFansFragment_MembersInjector implements MembersInjector<BroadcastFansFragment> {
}
