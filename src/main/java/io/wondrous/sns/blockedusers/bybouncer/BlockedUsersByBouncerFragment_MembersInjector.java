package io.wondrous.sns.blockedusers.bybouncer;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for BlockedUsersByBouncerFragment; the class declares no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class BlockedUsersByBouncerFragment_MembersInjector implements MembersInjector<BlockedUsersByBouncerFragment> {
}
