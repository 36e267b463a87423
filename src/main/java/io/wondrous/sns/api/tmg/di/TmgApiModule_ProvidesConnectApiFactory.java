/*
 * Supplies a TmgConnectApi: get() takes the Retrofit the stored provider currently gives and hands
 * it to TmgApiModule.providesConnectApi.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.connect.TmgConnectApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiModule_ProvidesConnectApiFactory implements Factory<TmgConnectApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesConnectApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgConnectApi get() {
    // The provider is read on every call rather than once at construction, so each result is built
    // from whatever Retrofit the provider gives at that moment.
    return providesConnectApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesConnectApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesConnectApiFactory(retrofitProvider);
  }

  public static TmgConnectApi providesConnectApi(Retrofit retrofit) {
    // A null from the module method fails here.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesConnectApi(retrofit));
  }
}
