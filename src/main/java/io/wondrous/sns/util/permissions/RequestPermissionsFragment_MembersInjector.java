package io.wondrous.sns.util.permissions;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * This is the member injector bound to RequestPermissionsFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class RequestPermissionsFragment_MembersInjector implements MembersInjector<RequestPermissionsFragment> {
}
