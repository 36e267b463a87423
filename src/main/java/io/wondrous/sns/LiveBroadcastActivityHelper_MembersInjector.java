/*
 * Injects a single StreamingServiceProviderFactory into a LiveBroadcastActivityHelper. The
 * constructor or create stores the provider. injectMembers calls get on it once per call and
 * passes the result to a static setter that writes the field directly, so a later call replaces
 * the earlier value.
 */
package io.wondrous.sns;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveBroadcastActivityHelper.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveBroadcastActivityHelper_MembersInjector implements MembersInjector<LiveBroadcastActivityHelper> {
  private final Provider<StreamingServiceProviderFactory> mServiceProviderFactoryProvider;

  public LiveBroadcastActivityHelper_MembersInjector(Provider<StreamingServiceProviderFactory> mServiceProviderFactoryProvider) {
    this.mServiceProviderFactoryProvider = mServiceProviderFactoryProvider;
  }

  public static MembersInjector<LiveBroadcastActivityHelper> create(Provider<StreamingServiceProviderFactory> mServiceProviderFactoryProvider) {
    return new LiveBroadcastActivityHelper_MembersInjector(mServiceProviderFactoryProvider);
  }

  @Override
  public void injectMembers(LiveBroadcastActivityHelper instance) {
    // If get throws, the exception propagates and the field keeps its previous value.
    injectMServiceProviderFactory(instance, mServiceProviderFactoryProvider.get());
  }

  public static void injectMServiceProviderFactory(LiveBroadcastActivityHelper instance, StreamingServiceProviderFactory mServiceProviderFactory) {
    instance.mServiceProviderFactory = mServiceProviderFactory;
  }
}
