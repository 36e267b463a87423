/*
 * Supplies a TmgChallengesApi: get() reads a Retrofit from the stored provider and passes it to
 * TmgApiModule.providesChallengesApi, returning the checked result.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.challenges.TmgChallengesApi;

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
public final class TmgApiModule_ProvidesChallengesApiFactory implements Factory<TmgChallengesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesChallengesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgChallengesApi get() {
    return providesChallengesApi(retrofitProvider.get());
  }

  /**
   * create() and the public constructor do the same thing; both only wrap the given provider
   * without reading it, so the Retrofit is first requested at get().
   */
  public static TmgApiModule_ProvidesChallengesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesChallengesApiFactory(retrofitProvider);
  }

  public static TmgChallengesApi providesChallengesApi(Retrofit retrofit) {
    // Fails on a null from the module method instead of returning it.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesChallengesApi(retrofit));
  }
}
