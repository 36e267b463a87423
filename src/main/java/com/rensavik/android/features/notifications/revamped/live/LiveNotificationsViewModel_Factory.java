/*
 * Dagger factory declared for LiveNotificationsViewModel. It holds no providers and no instance
 * holder, and its get() never returns a view model.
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
public final class LiveNotificationsViewModel_Factory implements Factory<LiveNotificationsViewModel> {
  @Override
  public final LiveNotificationsViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
