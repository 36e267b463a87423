/*
 * Supplies a TmgContestApi by feeding the Retrofit from its stored provider into
 * TmgApiModule.providesContestApi whenever get() is called.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.contests.TmgContestApi;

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
public final class TmgApiModule_ProvidesContestApiFactory implements Factory<TmgContestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesContestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgContestApi get() {
    return providesContestApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesContestApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesContestApiFactory(retrofitProvider);
  }

  /**
   * Static entry point that bypasses the provider: a caller that already holds a Retrofit gets the
   * same result that get() returns.
   */
  public static TmgContestApi providesContestApi(Retrofit retrofit) {
    // A null from the module method fails at this check.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesContestApi(retrofit));
  }
}
