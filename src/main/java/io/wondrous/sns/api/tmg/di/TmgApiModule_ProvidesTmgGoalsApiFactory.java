/*
 * Supplies a TmgGoalsApi. get takes a Retrofit from the provider stored at construction and passes
 * it through the static helper into TmgApiModule.providesTmgGoalsApi. That helper throws a
 * NullPointerException rather than return null.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.goals.TmgGoalsApi;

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
public final class TmgApiModule_ProvidesTmgGoalsApiFactory implements Factory<TmgGoalsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgGoalsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgGoalsApi get() {
    // The provider is consulted per call, so the Retrofit is not captured when the factory is
    // built.
    return providesTmgGoalsApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgGoalsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgGoalsApiFactory(retrofitProvider);
  }

  /**
   * Static so it can run without a factory; it is the single path where the module result is
   * null-checked.
   */
  public static TmgGoalsApi providesTmgGoalsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgGoalsApi(retrofit));
  }
}
