/*
 * Builds a GuestNavigationViewModel from the config repository, app specifics and the guest-join
 * callout preference. Each source is read only when get() runs.
 */
package io.wondrous.sns.broadcast.guest.navigation;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.broadcast.guest.prefs.GuestJoinCalloutPreference;
import io.wondrous.sns.broadcast.guest.prefs.GuestJoinCalloutPreference_Factory;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GuestNavigationViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  // Held as the preference's own factory class, whose get() returns Object, so get() below casts
  // its result to GuestJoinCalloutPreference.
  public final GuestJoinCalloutPreference_Factory guestJoinCalloutPrefsProvider;

  public GuestNavigationViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider,
      GuestJoinCalloutPreference_Factory guestJoinCalloutPrefsProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.guestJoinCalloutPrefsProvider = guestJoinCalloutPrefsProvider;
  }

  @Override
  public Object get() {
    // Calls the callout preference factory on every call, and that factory builds a new preference
    // object each time, so each view model gets its own preference object.
    return new GuestNavigationViewModel(configRepositoryProvider.get(), appSpecificsProvider.get(), (GuestJoinCalloutPreference) guestJoinCalloutPrefsProvider.get());
  }
}
