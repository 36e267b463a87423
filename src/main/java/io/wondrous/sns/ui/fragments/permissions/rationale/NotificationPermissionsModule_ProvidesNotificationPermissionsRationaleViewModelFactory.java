/*
 * Factory slot for the rationale view model binding; it holds no providers, so get() has nothing
 * to build an object from.
 */
package io.wondrous.sns.ui.fragments.permissions.rationale;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
