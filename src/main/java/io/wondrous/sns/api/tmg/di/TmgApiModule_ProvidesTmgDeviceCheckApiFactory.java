/*
 * Provides a TmgDeviceCheckApi built from a Retrofit. The only state is the Retrofit provider
 * stored by the constructor, which create calls. get reads that provider and passes the Retrofit
 * through the static helper to TmgApiModule.providesTmgDeviceCheckApi. The helper throws a
 * NullPointerException if the module returns null.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.devicecheck.TmgDeviceCheckApi;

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
public final class TmgApiModule_ProvidesTmgDeviceCheckApiFactory implements Factory<TmgDeviceCheckApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgDeviceCheckApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgDeviceCheckApi get() {
    // Nothing is memoized: every call re-queries the provider and re-invokes the module method.
    return providesTmgDeviceCheckApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgDeviceCheckApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgDeviceCheckApiFactory(retrofitProvider);
  }

  /**
   * Callers holding a Retrofit can call this statically and get the same null check that get
   * applies.
   */
  public static TmgDeviceCheckApi providesTmgDeviceCheckApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgDeviceCheckApi(retrofit));
  }
}
