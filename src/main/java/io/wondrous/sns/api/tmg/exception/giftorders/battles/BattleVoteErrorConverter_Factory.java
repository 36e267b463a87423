/*
 * Builds BattleVoteErrorConverter objects for Dagger by resolving a Gson through the held provider
 * and handing it to the converter's constructor; every get() call creates a separate converter,
 * since the method itself keeps no instance.
 */
package io.wondrous.sns.api.tmg.exception.giftorders.battles;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattleVoteErrorConverter_Factory implements Factory<BattleVoteErrorConverter> {
  /**
   * Read only inside get(), so a provider that yields different Gson objects gives each converter
   * its own.
   */
  private final Provider<Gson> gsonProvider;

  public BattleVoteErrorConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BattleVoteErrorConverter get() {
    return newInstance(gsonProvider.get());
  }

  public static BattleVoteErrorConverter_Factory create(Provider<Gson> gsonProvider) {
    return new BattleVoteErrorConverter_Factory(gsonProvider);
  }

  /**
   * Skips the provider so a Gson already in hand can be used directly.
   */
  public static BattleVoteErrorConverter newInstance(Gson gson) {
    return new BattleVoteErrorConverter(gson);
  }
}
