/*
 * Produces PollErrorConverter objects for Dagger by fetching a Gson from the stored provider
 * inside get() and passing it to the constructor; every get() returns a separate converter because
 * no instance is held.
 */
package io.wondrous.sns.api.tmg.polls.internal;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PollErrorConverter_Factory implements Factory<PollErrorConverter> {
  /**
   * Resolved lazily, once per get() call.
   */
  private final Provider<Gson> gsonProvider;

  public PollErrorConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PollErrorConverter get() {
    return newInstance(gsonProvider.get());
  }

  public static PollErrorConverter_Factory create(Provider<Gson> gsonProvider) {
    return new PollErrorConverter_Factory(gsonProvider);
  }

  /**
   * Accepts a Gson directly so no provider is needed.
   */
  public static PollErrorConverter newInstance(Gson gson) {
    return new PollErrorConverter(gson);
  }
}
