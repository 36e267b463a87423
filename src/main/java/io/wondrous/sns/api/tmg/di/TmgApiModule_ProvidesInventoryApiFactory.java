/*
 * Supplies a TmgInventoryApi: get() reads the Retrofit from the stored provider and passes it to
 * TmgApiModule.providesInventoryApi, returning the result after a null check.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.inventory.TmgInventoryApi;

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
public final class TmgApiModule_ProvidesInventoryApiFactory implements Factory<TmgInventoryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesInventoryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgInventoryApi get() {
    // The provider is consulted on every call and nothing is stored, so each call builds a result
    // through the module method.
    return providesInventoryApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesInventoryApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesInventoryApiFactory(retrofitProvider);
  }

  public static TmgInventoryApi providesInventoryApi(Retrofit retrofit) {
    // A null from the module method fails here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesInventoryApi(retrofit));
  }
}
