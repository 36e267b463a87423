/*
 * Builds the internal metadata API from a Retrofit instance. get() takes a Retrofit from the
 * injected provider and passes it to the module method. The static providesMetaDataApi() lets a
 * caller pass the Retrofit directly. Both routes go through the same null check.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.metadata.TmgInternalMetadataApi;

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
public final class TmgApiModule_ProvidesMetaDataApiFactory implements Factory<TmgInternalMetadataApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesMetaDataApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgInternalMetadataApi get() {
    // This factory keeps no instance. Each get() asks the provider again and calls the module
    // method again.
    return providesMetaDataApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesMetaDataApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesMetaDataApiFactory(retrofitProvider);
  }

  public static TmgInternalMetadataApi providesMetaDataApi(Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null, instead of injecting null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesMetaDataApi(retrofit));
  }
}
