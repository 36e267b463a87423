/*
 * Builds a NotificationPermissionsViewModel around an interstitial taken from
 * NotificationPermissionsInterstitial_Factory.
 */
package io.wondrous.sns.ui.fragments.permissions.rationale;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class NotificationPermissionsViewModel_Factory
    implements Factory {
  public final NotificationPermissionsInterstitial_Factory interstitialProvider;

  public NotificationPermissionsViewModel_Factory(
      NotificationPermissionsInterstitial_Factory interstitialProvider) {
    this.interstitialProvider = interstitialProvider;
  }

  @Override
  public final Object get() {
    // Factory.get() returns Object, hence the cast. Each call makes a new interstitial, and with
    // it new activity, clock and config lookups.
    return new NotificationPermissionsViewModel((NotificationPermissionsInterstitial) interstitialProvider.get());
  }
}
