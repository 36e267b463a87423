/*
 * Supplies RealtimeMessageMapperFactory objects to Dagger, building each one from the
 * TmgRealtimeApi that the held provider returns when get() runs. The factory keeps only the
 * provider, so each get() creates a new mapper factory around whatever API instance the provider
 * hands back.
 */
package io.wondrous.sns.api.tmg.realtime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RealtimeMessageMapperFactory_Factory implements Factory<RealtimeMessageMapperFactory> {
  /**
   * Not resolved until get() is called.
   */
  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  public RealtimeMessageMapperFactory_Factory(Provider<TmgRealtimeApi> realtimeApiProvider) {
    this.realtimeApiProvider = realtimeApiProvider;
  }

  @Override
  public RealtimeMessageMapperFactory get() {
    return newInstance(realtimeApiProvider.get());
  }

  /**
   * Returns a new factory per call, wrapping the given provider.
   */
  public static RealtimeMessageMapperFactory_Factory create(
      Provider<TmgRealtimeApi> realtimeApiProvider) {
    return new RealtimeMessageMapperFactory_Factory(realtimeApiProvider);
  }

  /**
   * Builds the mapper factory from an API instance the caller already holds.
   */
  public static RealtimeMessageMapperFactory newInstance(TmgRealtimeApi realtimeApi) {
    return new RealtimeMessageMapperFactory(realtimeApi);
  }
}
