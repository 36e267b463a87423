/*
 * Fills six injectable fields of a StreamHistoryFragment: app specifics, mini profile manager,
 * navigation factory, view model, view model factory and SnsFeatures. The providers are stored at
 * construction, either directly or through create(). injectMembers() then resolves each provider
 * once and writes the result through the matching static inject method, so a single field can also
 * be set without an injector. The fragment's fields are assigned directly, so they must remain
 * visible to this package.
 */
package io.wondrous.sns.streamhistory.history;

import androidx.lifecycle.ViewModelProvider;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class StreamHistoryFragment_MembersInjector implements MembersInjector<StreamHistoryFragment> {
  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;

  private final Provider<NavigationController.Factory> navFactoryProvider;

  private final Provider<StreamHistoryViewModel> viewModelProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsFeatures> snsFeaturesProvider;

  public StreamHistoryFragment_MembersInjector(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<NavigationController.Factory> navFactoryProvider, Provider<StreamHistoryViewModel> viewModelProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsFeatures> snsFeaturesProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.miniProfileManagerProvider = miniProfileManagerProvider;
    this.navFactoryProvider = navFactoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
  }

  /**
   * Static entry point that does the same as the constructor but returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<StreamHistoryFragment> create(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<NavigationController.Factory> navFactoryProvider, Provider<StreamHistoryViewModel> viewModelProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsFeatures> snsFeaturesProvider) {
    return new StreamHistoryFragment_MembersInjector(appSpecificsProvider, miniProfileManagerProvider, navFactoryProvider, viewModelProvider, viewModelFactoryProvider, snsFeaturesProvider);
  }

  /**
   * Providers are resolved one at a time in a fixed order, each just before its field is written.
   * If a provider throws, the fields before it are already assigned and the fields after it stay
   * unset.
   */
  @Override
  public void injectMembers(StreamHistoryFragment instance) {
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectMiniProfileManager(instance, miniProfileManagerProvider.get());
    injectNavFactory(instance, navFactoryProvider.get());
    // The ready view model comes from its own provider, independent of the view model factory
    // injected on the next line; the fragment receives both.
    injectViewModel(instance, viewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSnsFeatures(instance, snsFeaturesProvider.get());
  }

  /**
   * Each static setter overwrites its field unconditionally, null included, and does nothing else.
   * Because the setters are public and static, any caller that can reach them can inject one
   * member without building the injector.
   */
  public static void injectAppSpecifics(StreamHistoryFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectMiniProfileManager(StreamHistoryFragment instance, ConfigurableMiniProfileFragmentManager miniProfileManager) {
    instance.miniProfileManager = miniProfileManager;
  }

  public static void injectNavFactory(StreamHistoryFragment instance, NavigationController.Factory navFactory) {
    instance.navFactory = navFactory;
  }

  public static void injectViewModel(StreamHistoryFragment instance, StreamHistoryViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectViewModelFactory(StreamHistoryFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSnsFeatures(StreamHistoryFragment instance, SnsFeatures snsFeatures) {
    instance.snsFeatures = snsFeatures;
  }
}
