package io.wondrous.sns.util.permissions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * This is the member injector bound to RequestPermissionsFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class RequestPermissionsFragment_MembersInjector implements MembersInjector<RequestPermissionsFragment> {
}
