/*
 * Injects tab data and the diamond-balance view model into a BattleTopFansTabFragment. The
 * component creates this injector once with two providers. It then calls injectMembers for each
 * tab fragment, which reads each provider once and assigns the values to the args and viewModel
 * fields.
 */
package io.wondrous.sns.battles.topfans;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BattleTopFansTabFragment_MembersInjector implements MembersInjector<BattleTopFansTabFragment> {
  /**
   * The field is named argsProvider, but its values are TopFansTabsData, which is assigned to the
   * fragment's args field.
   */
  private final Provider<TopFansTabsData> argsProvider;

  private final Provider<BattleTopFansDiamondBalanceViewModel> viewModelProvider;

  public BattleTopFansTabFragment_MembersInjector(Provider<TopFansTabsData> argsProvider, Provider<BattleTopFansDiamondBalanceViewModel> viewModelProvider) {
    this.argsProvider = argsProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BattleTopFansTabFragment> create(Provider<TopFansTabsData> argsProvider, Provider<BattleTopFansDiamondBalanceViewModel> viewModelProvider) {
    return new BattleTopFansTabFragment_MembersInjector(argsProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BattleTopFansTabFragment instance) {
    // The args are injected before the view model; neither setter reads the other field.
    injectArgs(instance, argsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectArgs(BattleTopFansTabFragment instance, TopFansTabsData args) {
    instance.args = args;
  }

  public static void injectViewModel(BattleTopFansTabFragment instance, BattleTopFansDiamondBalanceViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
