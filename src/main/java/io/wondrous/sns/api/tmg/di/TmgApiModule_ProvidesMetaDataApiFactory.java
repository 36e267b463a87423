package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.metadata.TmgInternalMetadataApi;

import retrofit2.Retrofit;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
    // The provider is asked again on every get(). Whether the same Retrofit comes back depends on
    // its binding.
    return providesMetaDataApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesMetaDataApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesMetaDataApiFactory(retrofitProvider);
  }

  public static TmgInternalMetadataApi providesMetaDataApi(Retrofit retrofit) {
    // A null from the module method is rejected here rather than injected.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesMetaDataApi(retrofit));
  }
}
