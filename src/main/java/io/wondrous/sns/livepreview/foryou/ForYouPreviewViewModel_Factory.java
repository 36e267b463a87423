/*
 * Creates ForYouPreviewViewModel instances from three Dagger providers, passed to the constructor
 * in the order config repository, streaming service provider factory, video repository. The
 * providers are stored at construction and read only inside get().
 */
package io.wondrous.sns.livepreview.foryou;

import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.VideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForYouPreviewViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<StreamingServiceProviderFactory> serviceProviderFactoryProvider;

  public final Provider<VideoRepository> videoRepositoryProvider;

  public ForYouPreviewViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StreamingServiceProviderFactory> serviceProviderFactoryProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.serviceProviderFactoryProvider = serviceProviderFactoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public Object get() {
    // Each call reads every provider again and returns a new view model, so repeated calls never
    // hand back the same instance.
    return new ForYouPreviewViewModel(
        configRepositoryProvider.get(),
        serviceProviderFactoryProvider.get(),
        videoRepositoryProvider.get());
  }
}
