/*
 * Sets eight fields of a StreamerProfileFragment, each from its own provider: app specifics,
 * tracker, view model, theme, mini-profile manager, image loader, args and features. The
 * constructor and create() only store the providers. The work happens in injectMembers, which
 * draws one value from each provider in a fixed order and hands it to a matching static setter.
 * Those setters write the fields directly, so the fragment's fields must stay visible to this
 * package. Each setter can also be called alone to replace a single dependency.
 */
package io.wondrous.sns.streamerprofile;

import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class StreamerProfileFragment_MembersInjector implements MembersInjector<StreamerProfileFragment> {
  /**
   * All eight providers are final and set once. A provider that hands out a new object per get()
   * gives each injected fragment its own instance.
   */
  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<CompositeSnsTracker> trackerProvider;

  private final Provider<StreamerProfileViewModel> viewModelProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<StreamerProfileArgs> argsProvider;

  private final Provider<SnsFeatures> featuresProvider;

  public StreamerProfileFragment_MembersInjector(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<CompositeSnsTracker> trackerProvider, Provider<StreamerProfileViewModel> viewModelProvider, Provider<SnsTheme> injectedThemeProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<StreamerProfileArgs> argsProvider, Provider<SnsFeatures> featuresProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.trackerProvider = trackerProvider;
    this.viewModelProvider = viewModelProvider;
    this.injectedThemeProvider = injectedThemeProvider;
    this.miniProfileManagerProvider = miniProfileManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.argsProvider = argsProvider;
    this.featuresProvider = featuresProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it takes the providers in the same order.
   */
  public static MembersInjector<StreamerProfileFragment> create(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<CompositeSnsTracker> trackerProvider, Provider<StreamerProfileViewModel> viewModelProvider, Provider<SnsTheme> injectedThemeProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<StreamerProfileArgs> argsProvider, Provider<SnsFeatures> featuresProvider) {
    return new StreamerProfileFragment_MembersInjector(appSpecificsProvider, trackerProvider, viewModelProvider, injectedThemeProvider, miniProfileManagerProvider, imageLoaderProvider, argsProvider, featuresProvider);
  }

  /**
   * Values are pulled in field-declaration order, app specifics first and features last. A
   * provider that throws stops injection at that point and leaves the later fields unassigned. For
   * example, a failing view model provider leaves theme, mini-profile manager, image loader, args
   * and features unset.
   */
  @Override
  public void injectMembers(StreamerProfileFragment instance) {
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectMiniProfileManager(instance, miniProfileManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectArgs(instance, argsProvider.get());
    injectFeatures(instance, featuresProvider.get());
  }

  public static void injectAppSpecifics(StreamerProfileFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectTracker(StreamerProfileFragment instance, CompositeSnsTracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * The view model arrives through its own provider; this injector does not tie it to the args set
   * later in injectMembers.
   */
  public static void injectViewModel(StreamerProfileFragment instance, StreamerProfileViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectInjectedTheme(StreamerProfileFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectMiniProfileManager(StreamerProfileFragment instance, ConfigurableMiniProfileFragmentManager miniProfileManager) {
    instance.miniProfileManager = miniProfileManager;
  }

  public static void injectImageLoader(StreamerProfileFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectArgs(StreamerProfileFragment instance, StreamerProfileArgs args) {
    instance.args = args;
  }

  /**
   * Last setter run by injectMembers; it does no checks, and the field simply takes the given
   * value.
   */
  public static void injectFeatures(StreamerProfileFragment instance, SnsFeatures features) {
    instance.features = features;
  }
}
