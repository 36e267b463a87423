package io.wondrous.sns.blockedusers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for BlockedUsersMainFragment; the class declares no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class BlockedUsersMainFragment_MembersInjector implements MembersInjector<BlockedUsersMainFragment> {
}
