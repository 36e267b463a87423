/*
 * Writes a logger and a RechargeConfigViewModel into fields of
 * RechargeFlowFragmentAbs.Dependencies, either from two providers through injectMembers() or
 * directly through its static setters, which DaggerRechargeFlowComponent calls with values it
 * resolves itself.
 */
package sns.payments.recharge;

import com.selvetor.di.viewmodel.ViewModel;

import io.wondrous.sns.economy.RechargeConfigViewModel;
import io.wondrous.sns.logger.SnsLogger;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for RechargeFlowFragmentAbs.Dependencies: sets its logger and its
 * fragment-scoped recharge config view model.
 */
@QualifierMetadata
@DaggerGenerated
public final class RechargeFlowFragmentAbs_Dependencies_MembersInjector implements MembersInjector<RechargeFlowFragmentAbs.Dependencies> {
  /**
   * Each provider is read once per injectMembers() call; nothing is cached between calls.
   */
  private final Provider<SnsLogger> loggerProvider;

  private final Provider<RechargeConfigViewModel> rechargeConfigViewModelProvider;

  public RechargeFlowFragmentAbs_Dependencies_MembersInjector(Provider<SnsLogger> loggerProvider,
      Provider<RechargeConfigViewModel> rechargeConfigViewModelProvider) {
    this.loggerProvider = loggerProvider;
    this.rechargeConfigViewModelProvider = rechargeConfigViewModelProvider;
  }

  public static MembersInjector<RechargeFlowFragmentAbs.Dependencies> create(
      Provider<SnsLogger> loggerProvider,
      Provider<RechargeConfigViewModel> rechargeConfigViewModelProvider) {
    return new RechargeFlowFragmentAbs_Dependencies_MembersInjector(loggerProvider, rechargeConfigViewModelProvider);
  }

  /**
   * Sets the logger before the view model; if a provider throws, the fields after it are left
   * unset.
   */
  @Override
  public void injectMembers(RechargeFlowFragmentAbs.Dependencies instance) {
    injectLogger(instance, loggerProvider.get());
    injectRechargeConfigViewModel(instance, rechargeConfigViewModelProvider.get());
  }

  /**
   * Plain field writes with no null check, so a null argument is stored as is.
   */
  public static void injectLogger(RechargeFlowFragmentAbs.Dependencies instance, SnsLogger logger) {
    instance.logger = logger;
  }

  @ViewModel
  public static void injectRechargeConfigViewModel(RechargeFlowFragmentAbs.Dependencies instance,
      RechargeConfigViewModel rechargeConfigViewModel) {
    instance.rechargeConfigViewModel = rechargeConfigViewModel;
  }
}
