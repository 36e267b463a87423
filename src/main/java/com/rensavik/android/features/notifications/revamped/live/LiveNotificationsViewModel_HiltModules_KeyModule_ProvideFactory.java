/*
 * Dagger factory that supplies the Boolean value true for the LiveNotificationsViewModel key
 * module.
 */
package com.rensavik.android.features.notifications.revamped.live;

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
public final class LiveNotificationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Returns the shared Boolean.TRUE constant, so every call yields the same object.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new LiveNotificationsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
