/*
 * Sets the five dependencies of a ShowAnnouncementDialogFragment by writing its fields directly
 * after the fragment already exists, not through its constructor. Each instance holds one Provider
 * per dependency. injectMembers asks each Provider for a value and hands that value to a matching
 * static inject method, which writes the field. The static methods can also be called alone with
 * values already at hand, so a caller can set single fields without building this object.
 */
package io.wondrous.sns.announcements.show;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ShowAnnouncementDialogFragment_MembersInjector implements MembersInjector<ShowAnnouncementDialogFragment> {
  /**
   * Supplies the value written to the fragment's snsTheme field; each of the other four providers
   * pairs with one field in the same way.
   */
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<ShowAnnouncementViewModel> viewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<StreamerProfileFragmentManager> streamerProfileViewManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until
   * injectMembers runs.
   */
  public ShowAnnouncementDialogFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<ShowAnnouncementViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<NavigationController> navigationControllerProvider, Provider<StreamerProfileFragmentManager> streamerProfileViewManagerProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelProvider = viewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.streamerProfileViewManagerProvider = streamerProfileViewManagerProvider;
  }

  /**
   * Static entry point that does the same as the constructor but returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ShowAnnouncementDialogFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<ShowAnnouncementViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<NavigationController> navigationControllerProvider, Provider<StreamerProfileFragmentManager> streamerProfileViewManagerProvider) {
    return new ShowAnnouncementDialogFragment_MembersInjector(snsThemeProvider, viewModelProvider, imageLoaderProvider, navigationControllerProvider, streamerProfileViewManagerProvider);
  }

  @Override
  public void injectMembers(ShowAnnouncementDialogFragment instance) {
    // Each provider's get runs once per injection, in a fixed order: theme, view model, image
    // loader, navigation controller, then streamer profile manager. If one provider throws, the
    // fields after it stay unset.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectStreamerProfileViewManager(instance, streamerProfileViewManagerProvider.get());
  }

  public static void injectSnsTheme(ShowAnnouncementDialogFragment instance, SnsTheme snsTheme) {
    // Plain field write into the fragment, which compiles only because the field is not private
    // and this class is in the same package.
    instance.snsTheme = snsTheme;
  }

  public static void injectViewModel(ShowAnnouncementDialogFragment instance, ShowAnnouncementViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectImageLoader(ShowAnnouncementDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectNavigationController(ShowAnnouncementDialogFragment instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectStreamerProfileViewManager(ShowAnnouncementDialogFragment instance, StreamerProfileFragmentManager streamerProfileViewManager) {
    instance.streamerProfileViewManager = streamerProfileViewManager;
  }
}
