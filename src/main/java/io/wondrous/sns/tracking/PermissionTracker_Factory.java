/*
 * Dagger factory that builds a PermissionTracker from an SnsLogger and SnsEventCorrelationInfo.
 * create only wraps the two providers without resolving them; get pulls a value from each provider
 * and hands both to newInstance, which calls the constructor directly.
 */
package io.wondrous.sns.tracking;

import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo;
import io.wondrous.sns.logger.SnsLogger;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PermissionTracker_Factory implements Factory<PermissionTracker> {
  private final Provider<SnsLogger> trackerProvider;

  private final Provider<SnsEventCorrelationInfo> correlationInfoProvider;

  public PermissionTracker_Factory(Provider<SnsLogger> trackerProvider,
      Provider<SnsEventCorrelationInfo> correlationInfoProvider) {
    this.trackerProvider = trackerProvider;
    this.correlationInfoProvider = correlationInfoProvider;
  }

  @Override
  public PermissionTracker get() {
    // Both providers are resolved again on every call, so whether instances are shared is decided
    // by the providers, not by this factory.
    return newInstance(trackerProvider.get(), correlationInfoProvider.get());
  }

  public static PermissionTracker_Factory create(Provider<SnsLogger> trackerProvider,
      Provider<SnsEventCorrelationInfo> correlationInfoProvider) {
    return new PermissionTracker_Factory(trackerProvider, correlationInfoProvider);
  }

  /**
   * The correlation info is marked nullable and is passed through as given.
   */
  public static PermissionTracker newInstance(SnsLogger tracker,
      @Nullable SnsEventCorrelationInfo correlationInfo) {
    return new PermissionTracker(tracker, correlationInfo);
  }
}
