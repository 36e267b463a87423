/*
 * Supplies a TmgEconomyApi: each get() reads a Retrofit from the stored provider and returns what
 * TmgApiModule.providesEconomy builds from it, after a null check.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.economy.TmgEconomyApi;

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
public final class TmgApiModule_ProvidesEconomyFactory implements Factory<TmgEconomyApi> {
  /**
   * Holds the source of the dependency, not a Retrofit itself; it is read only inside get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesEconomyFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgEconomyApi get() {
    return providesEconomy(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesEconomyFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesEconomyFactory(retrofitProvider);
  }

  public static TmgEconomyApi providesEconomy(Retrofit retrofit) {
    // The module method's result passes through a check that fails on null rather than returning
    // it.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesEconomy(retrofit));
  }
}
