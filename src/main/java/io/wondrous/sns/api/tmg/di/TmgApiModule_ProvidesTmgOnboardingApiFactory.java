/*
 * Produces a TmgOnboardingApi. The Retrofit provider passed to the constructor or create is the
 * only field. get reads it and routes the Retrofit through the static helper into
 * TmgApiModule.providesTmgOnboardingApi. A null return from the module ends in a
 * NullPointerException rather than reaching the caller.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.onboarding.TmgOnboardingApi;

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
public final class TmgApiModule_ProvidesTmgOnboardingApiFactory implements Factory<TmgOnboardingApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgOnboardingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgOnboardingApi get() {
    // The Retrofit is fetched when get runs, not when the factory is created, and nothing is
    // cached afterward.
    return providesTmgOnboardingApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgOnboardingApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgOnboardingApiFactory(retrofitProvider);
  }

  /**
   * Shared by get and by callers passing their own Retrofit, so the null check is written once.
   */
  public static TmgOnboardingApi providesTmgOnboardingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgOnboardingApi(retrofit));
  }
}
