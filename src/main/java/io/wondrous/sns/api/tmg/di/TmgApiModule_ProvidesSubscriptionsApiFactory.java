/*
 * Yields a TmgSubscriptionsApi for a Retrofit obtained from the stored provider. get is the only
 * place the provider is read. Its Retrofit goes through the static helper to
 * TmgApiModule.providesSubscriptionsApi, where the helper rejects a null return with a
 * NullPointerException. create simply builds a new factory around the given provider.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.subscriptions.TmgSubscriptionsApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgApiModule_ProvidesSubscriptionsApiFactory implements Factory<TmgSubscriptionsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesSubscriptionsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgSubscriptionsApi get() {
    // The provider is read on each call and the result is not kept, so two get calls run the
    // module method twice.
    return providesSubscriptionsApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesSubscriptionsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesSubscriptionsApiFactory(retrofitProvider);
  }

  /**
   * A Retrofit passed in directly bypasses the provider but still passes through the null check.
   */
  public static TmgSubscriptionsApi providesSubscriptionsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesSubscriptionsApi(retrofit));
  }
}
