/*
 * Creates the payments API from a Retrofit. get() resolves the stored provider and forwards the
 * Retrofit to providesPaymentApi(). That method calls the module and rejects a null result. The
 * static method can also be used with a Retrofit the caller already holds.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.payments.TmgPaymentsApi;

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
public final class TmgApiModule_ProvidesPaymentApiFactory implements Factory<TmgPaymentsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesPaymentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgPaymentsApi get() {
    // Each call fetches a Retrofit and runs the module method again, because no instance is kept.
    return providesPaymentApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesPaymentApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesPaymentApiFactory(retrofitProvider);
  }

  public static TmgPaymentsApi providesPaymentApi(Retrofit retrofit) {
    // Throws instead of returning null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesPaymentApi(retrofit));
  }
}
