/*
 * Fills the economy manager and app specifics fields of an already built RechargeBottomSheet from
 * two Dagger providers. The constructor, or create, stores the providers. Each injectMembers call
 * then pulls one value from each provider and hands it to a static setter. Callers can also use
 * the setters directly with values they already hold.
 */
package io.wondrous.sns.chat.store;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsEconomyManager;
import javax.inject.Provider;

/**
 * Sets the @Inject members of RechargeBottomSheet.
 */
@DaggerGenerated
@QualifierMetadata
public final class RechargeBottomSheet_MembersInjector implements MembersInjector<RechargeBottomSheet> {
  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<SnsAppSpecifics> snsAppSpecificsProvider;

  public RechargeBottomSheet_MembersInjector(Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsAppSpecifics> snsAppSpecificsProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.snsAppSpecificsProvider = snsAppSpecificsProvider;
  }

  public static MembersInjector<RechargeBottomSheet> create(Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsAppSpecifics> snsAppSpecificsProvider) {
    return new RechargeBottomSheet_MembersInjector(economyManagerProvider, snsAppSpecificsProvider);
  }

  @Override
  public void injectMembers(RechargeBottomSheet instance) {
    // The providers are asked again on every call, so whether sheets share one object or get fresh
    // ones is decided by each provider's scope, not here.
    injectEconomyManager(instance, economyManagerProvider.get());
    injectSnsAppSpecifics(instance, snsAppSpecificsProvider.get());
  }

  /**
   * Writes the field directly, so RechargeBottomSheet must keep economyManager visible to this
   * package for this to compile.
   */
  public static void injectEconomyManager(RechargeBottomSheet instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  public static void injectSnsAppSpecifics(RechargeBottomSheet instance, SnsAppSpecifics snsAppSpecifics) {
    instance.snsAppSpecifics = snsAppSpecifics;
  }
}
