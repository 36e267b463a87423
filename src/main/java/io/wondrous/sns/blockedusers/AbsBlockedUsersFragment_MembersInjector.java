package io.wondrous.sns.blockedusers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for AbsBlockedUsersFragment, keeping its self-referencing type parameter
 * T.
 */
@DaggerGenerated
@QualifierMetadata
public final class AbsBlockedUsersFragment_MembersInjector<T extends AbsBlockedUsersFragment<T>> implements MembersInjector<AbsBlockedUsersFragment<T>> {
}
