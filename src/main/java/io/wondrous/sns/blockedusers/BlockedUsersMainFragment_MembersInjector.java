package io.wondrous.sns.blockedusers;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for BlockedUsersMainFragment; the class declares no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class BlockedUsersMainFragment_MembersInjector implements MembersInjector<BlockedUsersMainFragment> {
}
