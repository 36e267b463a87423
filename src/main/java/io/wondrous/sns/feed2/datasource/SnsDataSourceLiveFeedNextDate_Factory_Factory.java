/*
 * Dagger factory that assembles SnsDataSourceLiveFeedNextDate.Factory from a video repository, a
 * search repository, an Rx transformer and a location source. On each get(), the two repositories
 * and the transformer are resolved right away. The location is handed over as a Lazy, so no
 * Location is requested until the built factory first asks for one.
 */
package io.wondrous.sns.feed2.datasource;

import android.location.Location;

import io.wondrous.sns.data.SearchRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.di.SnsLiveModule_ProvidesLocationFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SnsDataSourceLiveFeedNextDate_Factory_Factory implements Factory<SnsDataSourceLiveFeedNextDate.Factory>  {
  public final Provider<VideoRepository> videoRepoProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<Location> locationProvider;

  /**
   * The location parameter must be a Provider of Location to fit the locationProvider field.
   */
  public SnsDataSourceLiveFeedNextDate_Factory_Factory(Provider<VideoRepository> videoRepoProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<RxTransformer> rxTransformerProvider, SnsLiveModule_ProvidesLocationFactory locationProvider) {
    this.videoRepoProvider = videoRepoProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public final SnsDataSourceLiveFeedNextDate.Factory get() {
    // DoubleCheck.lazy memoizes: the first get() on the Lazy calls locationProvider once, and
    // later calls return the same Location. Each get() here creates a new Lazy.
    return new SnsDataSourceLiveFeedNextDate.Factory(videoRepoProvider.get(), searchRepositoryProvider.get(), rxTransformerProvider.get(), DoubleCheck.lazy(locationProvider));
  }
}
