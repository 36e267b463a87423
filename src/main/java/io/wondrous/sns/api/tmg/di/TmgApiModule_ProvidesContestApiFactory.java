/*
 * Supplies a TmgContestApi by feeding the Retrofit from its stored provider into
 * TmgApiModule.providesContestApi whenever get() is called.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.contests.TmgContestApi;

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
