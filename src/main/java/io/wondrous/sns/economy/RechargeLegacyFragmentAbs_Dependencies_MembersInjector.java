/*
 * Fills the logger and recharge view model fields of an existing
 * RechargeLegacyFragmentAbs.Dependencies holder. injectMembers takes one value from each stored
 * provider, logger first, and passes it to the matching static setter, which assigns the field
 * directly. The setters can also be used on their own with ready values.
 */
package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.logger.SnsLogger;
import javax.inject.Provider;

/**
 * Sets the @Inject members of RechargeLegacyFragmentAbs.Dependencies.
 */
@DaggerGenerated
@QualifierMetadata
public final class RechargeLegacyFragmentAbs_Dependencies_MembersInjector implements MembersInjector<RechargeLegacyFragmentAbs.Dependencies> {
  private final Provider<SnsLogger> loggerProvider;

  private final Provider<RechargeViewModel> rechargeViewModelProvider;

  public RechargeLegacyFragmentAbs_Dependencies_MembersInjector(Provider<SnsLogger> loggerProvider, Provider<RechargeViewModel> rechargeViewModelProvider) {
    this.loggerProvider = loggerProvider;
    this.rechargeViewModelProvider = rechargeViewModelProvider;
  }

  /**
   * Wraps the providers without calling them, so creating the injector never builds a view model.
   */
  public static MembersInjector<RechargeLegacyFragmentAbs.Dependencies> create(Provider<SnsLogger> loggerProvider, Provider<RechargeViewModel> rechargeViewModelProvider) {
    return new RechargeLegacyFragmentAbs_Dependencies_MembersInjector(loggerProvider, rechargeViewModelProvider);
  }

  @Override
  public void injectMembers(RechargeLegacyFragmentAbs.Dependencies instance) {
    injectLogger(instance, loggerProvider.get());
    // If the view model provider throws here, the logger has already been set and stays set.
    injectRechargeViewModel(instance, rechargeViewModelProvider.get());
  }

  public static void injectLogger(RechargeLegacyFragmentAbs.Dependencies instance, SnsLogger logger) {
    instance.logger = logger;
  }

  public static void injectRechargeViewModel(RechargeLegacyFragmentAbs.Dependencies instance, RechargeViewModel rechargeViewModel) {
    instance.rechargeViewModel = rechargeViewModel;
  }
}
