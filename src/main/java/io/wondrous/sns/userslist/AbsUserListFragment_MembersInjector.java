package io.wondrous.sns.userslist;

import io.wondrous.sns.data.model.userslist.AbsUserListItem;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Generated members injector for AbsUserListFragment, bound by the same T and U type parameters.
 */
@DaggerGenerated
@QualifierMetadata
public final class AbsUserListFragment_MembersInjector<T extends AbsUserListFragment<T, U>, U extends AbsUserListItem> implements MembersInjector<AbsUserListFragment<T, U>> {
}
