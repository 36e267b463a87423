/*
 * Produces the rewards API from a Retrofit. get() asks the stored provider for the Retrofit and
 * hands it to providesRewardApi(). That method wraps the module call in a null check. A caller
 * holding a Retrofit can use the static method directly.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.rewards.TmgRewardApi;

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
public final class TmgApiModule_ProvidesRewardApiFactory implements Factory<TmgRewardApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesRewardApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgRewardApi get() {
    // Each call repeats the provider lookup and the module call, because no result is kept.
    return providesRewardApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesRewardApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesRewardApiFactory(retrofitProvider);
  }

  public static TmgRewardApi providesRewardApi(Retrofit retrofit) {
    // Throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesRewardApi(retrofit));
  }
}
