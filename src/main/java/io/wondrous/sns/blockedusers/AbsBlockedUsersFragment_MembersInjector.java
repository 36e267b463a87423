package io.wondrous.sns.blockedusers;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for AbsBlockedUsersFragment, keeping its self-referencing type parameter
 * T.
 */
@DaggerGenerated
@QualifierMetadata
public final class AbsBlockedUsersFragment_MembersInjector<T extends AbsBlockedUsersFragment<T>> implements MembersInjector<AbsBlockedUsersFragment<T>> {
}
