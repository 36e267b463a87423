/*
 * Builds a new NotificationPermissionsInterstitial from an activity, a clock and a config
 * repository, and takes each one from its provider only when get() runs.
 */
package io.wondrous.sns.ui.fragments.permissions.rationale;

import androidx.fragment.app.FragmentActivity;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.di.SnsFragmentComponent_FragmentModule_ActivityFromFragmentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class NotificationPermissionsInterstitial_Factory
    implements Factory {
  public final Provider<FragmentActivity> activityProvider;

  public final Provider<SnsClock> clockProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * The activity argument has to be that specific factory, and it is stored as a plain Provider of
   * FragmentActivity. The clock and config arguments arrive as raw Providers and are stored in
   * typed fields.
   */
  public NotificationPermissionsInterstitial_Factory(
      SnsFragmentComponent_FragmentModule_ActivityFromFragmentFactory activityProvider,
      Provider clockProvider, Provider configRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.clockProvider = clockProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The argument order activity, clock, config must match the interstitial's constructor.
    return new NotificationPermissionsInterstitial(activityProvider.get(), clockProvider.get(), configRepositoryProvider.get());
  }
}
