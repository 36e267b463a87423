/*
 * Builds a VideoFeaturesViewModel on each get call from three providers: app specifics, the
 * metadata repository and the config repository. It implements raw Factory, so get returns Object
 * for the caller to cast.
 */
package io.wondrous.sns.videofeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoFeaturesViewModel_Factory implements Factory {
  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<MetadataRepository> repositoryProvider;

  public final Provider<ConfigRepository> configProvider;

  public VideoFeaturesViewModel_Factory(Provider<SnsAppSpecifics> appSpecificsProvider,
      Provider<MetadataRepository> repositoryProvider,
      Provider<ConfigRepository> configProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  // Each call asks all three providers again and creates a fresh view model; the argument order
  // must match the constructor's.
  @Override
  public Object get() {
    return new VideoFeaturesViewModel(appSpecificsProvider.get(), repositoryProvider.get(), configProvider.get());
  }
}
