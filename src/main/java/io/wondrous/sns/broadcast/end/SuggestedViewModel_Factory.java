/*
 * Creates a SuggestedViewModel from a profile repository, two String providers for a follow source
 * and a broadcast source, and a factory whose value is cast to CachedPaginationDataSource.Factory.
 * The constructor stores all four providers. Each get pulls a value from every one of them, so
 * each call constructs a new view model.
 */
package io.wondrous.sns.broadcast.end;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.paging.CachedPaginationDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuggestedViewModel_Factory implements Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  /**
   * Both source providers have the String type, so only their position tells the follow source
   * from the broadcast source; swapping them at a call site still compiles.
   */
  public final Provider<String> followSourceProvider;

  public final Provider<String> broadcastSourceProvider;

  /**
   * Typed as a plain Factory, so its get returns Object and the value must be cast to
   * CachedPaginationDataSource.Factory where it is used.
   */
  public final Factory factoryProvider;

  public SuggestedViewModel_Factory(Provider profileRepositoryProvider,
      Factory followSourceProvider, Factory broadcastSourceProvider,
      Factory factoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.followSourceProvider = followSourceProvider;
    this.broadcastSourceProvider = broadcastSourceProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // If factoryProvider yields any other type, the cast throws ClassCastException at the moment
    // the view model is requested.
    return new SuggestedViewModel(profileRepositoryProvider.get(), followSourceProvider.get(), broadcastSourceProvider.get(), (CachedPaginationDataSource.Factory) factoryProvider.get());
  }
}
