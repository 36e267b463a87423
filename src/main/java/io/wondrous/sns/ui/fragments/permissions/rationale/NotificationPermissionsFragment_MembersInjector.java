package io.wondrous.sns.ui.fragments.permissions.rationale;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for NotificationPermissionsFragment; it declares no injection methods of its
 * own.
 */
@DaggerGenerated
@QualifierMetadata
public final class NotificationPermissionsFragment_MembersInjector
    implements MembersInjector<NotificationPermissionsFragment> {
}
