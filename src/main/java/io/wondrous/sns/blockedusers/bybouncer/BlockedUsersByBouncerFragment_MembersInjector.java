package io.wondrous.sns.blockedusers.bybouncer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for BlockedUsersByBouncerFragment; the class declares no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class BlockedUsersByBouncerFragment_MembersInjector implements MembersInjector<BlockedUsersByBouncerFragment> {
}
