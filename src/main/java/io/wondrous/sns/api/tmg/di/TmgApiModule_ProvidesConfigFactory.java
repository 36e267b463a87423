/*
 * Supplies a TmgConfigApi by passing the Retrofit from its stored provider to
 * TmgApiModule.providesConfig each time get() is called.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.config.TmgConfigApi;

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
public final class TmgApiModule_ProvidesConfigFactory implements Factory<TmgConfigApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesConfigFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgConfigApi get() {
    // Nothing is kept between calls, so two get() calls run the module method twice; any reuse of
    // the result has to come from outside this class.
    return providesConfig(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesConfigFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesConfigFactory(retrofitProvider);
  }

  public static TmgConfigApi providesConfig(Retrofit retrofit) {
    // Rejects a null module result instead of returning it.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesConfig(retrofit));
  }
}
