package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.profile.TmgProfileApi;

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
public final class TmgApiModule_ProvidesProfileFactory implements Factory<TmgProfileApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesProfileFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgProfileApi get() {
    // retrofitProvider is asked on every call. Reuse is up to its binding.
    return providesProfile(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesProfileFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesProfileFactory(retrofitProvider);
  }

  public static TmgProfileApi providesProfile(Retrofit retrofit) {
    // A null profile API from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesProfile(retrofit));
  }
}
