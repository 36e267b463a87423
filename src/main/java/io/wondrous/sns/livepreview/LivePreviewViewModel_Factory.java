/*
 * Creates LivePreviewViewModel instances from five Dagger providers, one for each constructor
 * argument: the video, search and config repositories, the app specifics and the Rx transformer.
 * The constructor only stores the providers, so nothing is resolved until get() runs.
 */
package io.wondrous.sns.livepreview;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SearchRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivePreviewViewModel_Factory implements Factory {
  public final Provider<VideoRepository> videoRepoProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  /**
   * Each provider is kept as given and not read here, so a null provider fails only later, when
   * get() dereferences it.
   */
  public LivePreviewViewModel_Factory(
      Provider<VideoRepository> videoRepoProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider) {
    this.videoRepoProvider = videoRepoProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
  }

  @Override
  public Object get() {
    // Each call resolves all five providers again and returns a new view model; whether
    // repositories are shared between view models depends on the providers passed in.
    return new LivePreviewViewModel(
        videoRepoProvider.get(),
        appSpecificsProvider.get(),
        searchRepositoryProvider.get(),
        configRepositoryProvider.get(),
        rxTransformerProvider.get());
  }
}
