package io.wondrous.sns.ui.fragments.permissions.rationale;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
    // The cast is needed because the interstitial factory's get() returns Object. Each call yields
    // a new interstitial and a new view model.
    return new NotificationPermissionsViewModel((NotificationPermissionsInterstitial) interstitialProvider.get());
  }
}
