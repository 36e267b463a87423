/*
 * Fills the injectable fields of a BattlesChallengesFragment from five providers held since
 * construction. Each call to injectMembers pulls one value from each provider and writes it
 * straight into the fragment through a static setter per field, ending with the view model. The
 * static setters can also be called alone to set a single field without resolving the others.
 */
package io.wondrous.sns.battles.challenges;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BattlesChallengesFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BattlesChallengesFragment_MembersInjector implements MembersInjector<BattlesChallengesFragment> {
  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> profileManagerProvider;

  /**
   * Supplies a view model instance directly, separate from the ViewModelProvider.Factory above;
   * the fragment receives both.
   */
  private final Provider<BattlesChallengesViewModel> viewModelProvider;

  /**
   * Stores providers only; none of them is called until injectMembers runs.
   */
  public BattlesChallengesFragment_MembersInjector(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ConfigurableMiniProfileFragmentManager> profileManagerProvider, Provider<BattlesChallengesViewModel> viewModelProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static counterpart of the constructor that returns the injector through its MembersInjector
   * interface.
   */
  public static MembersInjector<BattlesChallengesFragment> create(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ConfigurableMiniProfileFragmentManager> profileManagerProvider, Provider<BattlesChallengesViewModel> viewModelProvider) {
    return new BattlesChallengesFragment_MembersInjector(appSpecificsProvider, imageLoaderProvider, viewModelFactoryProvider, profileManagerProvider, viewModelProvider);
  }

  /**
   * Each call asks every provider again, so injecting the same fragment twice replaces all five
   * fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(BattlesChallengesFragment instance) {
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * The setters write fields directly, so those fragment fields must be reachable from this
   * package rather than private; there is no null check, so a null argument is stored as it is.
   */
  public static void injectAppSpecifics(BattlesChallengesFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectImageLoader(BattlesChallengesFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModelFactory(BattlesChallengesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectProfileManager(BattlesChallengesFragment instance, ConfigurableMiniProfileFragmentManager profileManager) {
    instance.profileManager = profileManager;
  }

  /**
   * Overwrites any view model already set on the fragment.
   */
  public static void injectViewModel(BattlesChallengesFragment instance, BattlesChallengesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
