/*
 * Dagger factory that builds a NotificationsViewModel, which takes no dependencies.
 */
package com.rensavik.android.features.notifications.revamped.hornet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  @Override
  public final NotificationsViewModel get() {
    // Nothing is cached, so each call returns a new view model.
    return new NotificationsViewModel();
  }

  // Its static block creates one factory when the JVM first initializes this class.
  public static final class InstanceHolder {
    static {
      new NotificationsViewModel_Factory();
    }
  }
}
