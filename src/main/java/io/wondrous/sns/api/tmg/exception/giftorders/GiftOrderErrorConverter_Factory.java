package io.wondrous.sns.api.tmg.exception.giftorders;

import com.google.gson.Gson;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GiftOrderErrorConverter_Factory implements Factory<GiftOrderErrorConverter> {
  private final Provider<Gson> gsonProvider;

  public GiftOrderErrorConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GiftOrderErrorConverter get() {
    // The provider is queried on every call, so each get() builds a new converter. Whether the
    // Gson instance is shared depends on the provider's binding.
    return newInstance(gsonProvider.get());
  }

  public static GiftOrderErrorConverter_Factory create(Provider<Gson> gsonProvider) {
    return new GiftOrderErrorConverter_Factory(gsonProvider);
  }

  public static GiftOrderErrorConverter newInstance(Gson gson) {
    return new GiftOrderErrorConverter(gson);
  }
}
