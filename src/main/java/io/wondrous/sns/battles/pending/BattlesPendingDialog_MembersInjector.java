/*
 * Injects the one SnsAppSpecifics dependency into a BattlesPendingDialog. The Dagger component
 * gets this injector through create and calls injectMembers for each dialog instance. The provider
 * is queried on every injection, so the dialog receives whatever instance that binding supplies at
 * that moment.
 */
package io.wondrous.sns.battles.pending;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BattlesPendingDialog_MembersInjector implements MembersInjector<BattlesPendingDialog> {
  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  public BattlesPendingDialog_MembersInjector(Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
  }

  public static MembersInjector<BattlesPendingDialog> create(Provider<SnsAppSpecifics> appSpecificsProvider) {
    return new BattlesPendingDialog_MembersInjector(appSpecificsProvider);
  }

  @Override
  public void injectMembers(BattlesPendingDialog instance) {
    injectAppSpecifics(instance, appSpecificsProvider.get());
  }

  /**
   * Writes straight to the dialog's field, so that field cannot be private.
   */
  public static void injectAppSpecifics(BattlesPendingDialog instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }
}
