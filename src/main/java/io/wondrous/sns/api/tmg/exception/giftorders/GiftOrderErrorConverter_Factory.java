/*
 * Supplies GiftOrderErrorConverter objects to Dagger: get() asks the stored Gson provider for a
 * value and passes it to newInstance, so each call builds a new converter and nothing is cached
 * here.
 */
package io.wondrous.sns.api.tmg.exception.giftorders;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GiftOrderErrorConverter_Factory implements Factory<GiftOrderErrorConverter> {
  /**
   * Queried on every get() instead of once at construction, so whether converters share one Gson
   * depends on how this provider is bound.
   */
  private final Provider<Gson> gsonProvider;

  public GiftOrderErrorConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GiftOrderErrorConverter get() {
    return newInstance(gsonProvider.get());
  }

  public static GiftOrderErrorConverter_Factory create(Provider<Gson> gsonProvider) {
    return new GiftOrderErrorConverter_Factory(gsonProvider);
  }

  /**
   * Takes an already resolved Gson, so callers can build a converter without going through a
   * provider.
   */
  public static GiftOrderErrorConverter newInstance(Gson gson) {
    return new GiftOrderErrorConverter(gson);
  }
}
