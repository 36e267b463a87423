package io.wondrous.sns.ui.fragments.permissions.rationale;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the rationale view model provider method of the notification permissions module.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class NotificationPermissionsModule_ProvidesNotificationPermissionsRationaleViewModelFactory implements Factory {
  @Override
  public final Object get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
