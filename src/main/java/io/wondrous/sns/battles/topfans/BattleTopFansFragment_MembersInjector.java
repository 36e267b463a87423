/*
 * Injects six dependencies into a BattleTopFansFragment: its arguments, two view models, a
 * mini-profile fragment manager, an image loader and the app-specific settings. A component calls
 * create with one provider per field, then calls injectMembers on each fragment. That method reads
 * every provider exactly once and assigns each value through a matching static setter. The
 * diamond-balance view model type injected here is also injected into BattleTopFansTabFragment.
 * Whether both fragments get the same object depends entirely on how that type is bound.
 */
package io.wondrous.sns.battles.topfans;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BattleTopFansFragment_MembersInjector implements MembersInjector<BattleTopFansFragment> {
  /**
   * Provides the fragment's BattleTopFansArgs.
   */
  private final Provider<BattleTopFansArgs> argsProvider;

  private final Provider<BattleTopFansViewModel> viewModelProvider;

  /**
   * Supplies the fragment's sharedAmountViewModel field. Its type matches what
   * BattleTopFansTabFragment receives, so sharing between the two works only if the binding
   * returns one instance.
   */
  private final Provider<BattleTopFansDiamondBalanceViewModel> sharedAmountViewModelProvider;

  /**
   * Supplies the ConfigurableMiniProfileFragmentManager kept in the fragment's miniProfileManager
   * field.
   */
  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  /**
   * The constructor only stores the six providers and reads none of them; the first values are
   * fetched during injectMembers.
   */
  public BattleTopFansFragment_MembersInjector(Provider<BattleTopFansArgs> argsProvider, Provider<BattleTopFansViewModel> viewModelProvider, Provider<BattleTopFansDiamondBalanceViewModel> sharedAmountViewModelProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.argsProvider = argsProvider;
    this.viewModelProvider = viewModelProvider;
    this.sharedAmountViewModelProvider = sharedAmountViewModelProvider;
    this.miniProfileManagerProvider = miniProfileManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  public static MembersInjector<BattleTopFansFragment> create(Provider<BattleTopFansArgs> argsProvider, Provider<BattleTopFansViewModel> viewModelProvider, Provider<BattleTopFansDiamondBalanceViewModel> sharedAmountViewModelProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    return new BattleTopFansFragment_MembersInjector(argsProvider, viewModelProvider, sharedAmountViewModelProvider, miniProfileManagerProvider, imageLoaderProvider, appSpecificsProvider);
  }

  @Override
  public void injectMembers(BattleTopFansFragment instance) {
    // Arguments are injected first and app specifics last. The setters are independent of each
    // other, so this order matters only if the providers rely on each other.
    injectArgs(instance, argsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectSharedAmountViewModel(instance, sharedAmountViewModelProvider.get());
    injectMiniProfileManager(instance, miniProfileManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
  }

  /**
   * Each static setter assigns one field directly; they can also be used alone to set a single
   * dependency, for example in tests.
   */
  public static void injectArgs(BattleTopFansFragment instance, BattleTopFansArgs args) {
    instance.args = args;
  }

  public static void injectViewModel(BattleTopFansFragment instance, BattleTopFansViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The parameter name matches the fragment field sharedAmountViewModel, not the view model's type
   * name.
   */
  public static void injectSharedAmountViewModel(BattleTopFansFragment instance, BattleTopFansDiamondBalanceViewModel sharedAmountViewModel) {
    instance.sharedAmountViewModel = sharedAmountViewModel;
  }

  public static void injectMiniProfileManager(BattleTopFansFragment instance, ConfigurableMiniProfileFragmentManager miniProfileManager) {
    instance.miniProfileManager = miniProfileManager;
  }

  public static void injectImageLoader(BattleTopFansFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppSpecifics(BattleTopFansFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }
}
