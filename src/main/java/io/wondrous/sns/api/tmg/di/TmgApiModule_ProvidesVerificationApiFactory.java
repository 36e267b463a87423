/*
 * Supplies TmgVerificationApi by taking Retrofit from its provider at each get() call and
 * delegating to TmgApiModule.providesVerificationApi. The static providesVerificationApi lets the
 * same null-checked construction run without a factory instance.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.verification.TmgVerificationApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TmgApiModule_ProvidesVerificationApiFactory implements Factory<TmgVerificationApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesVerificationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgVerificationApi get() {
    // Retrofit is resolved only now, so building the factory does not build Retrofit.
    return providesVerificationApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesVerificationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesVerificationApiFactory(retrofitProvider);
  }

  public static TmgVerificationApi providesVerificationApi(Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // binding.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesVerificationApi(retrofit));
  }
}
