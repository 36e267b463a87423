/*
 * Lets the dependency graph fill five fields of a ToolsMenuDialogFragment: theme, app specifics,
 * image loader, navigation controller factory and the tools menu view model. create() stores one
 * provider per field, and injectMembers() pulls one value from each and assigns it through the
 * matching static injectX method. Those static methods write the fields directly, so other
 * generated code can set a single field without building this injector.
 */
package io.wondrous.sns.toolsmenu;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ToolsMenuDialogFragment_MembersInjector implements MembersInjector<ToolsMenuDialogFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<NavigationController.Factory> navigationFactoryProvider;

  /**
   * The view model comes straight from a provider rather than through a ViewModelProvider factory,
   * so each injection gets whatever instance that provider returns.
   */
  private final Provider<ToolsMenuViewModel> viewModelProvider;

  public ToolsMenuDialogFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<NavigationController.Factory> navigationFactoryProvider, Provider<ToolsMenuViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ToolsMenuDialogFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<NavigationController.Factory> navigationFactoryProvider, Provider<ToolsMenuViewModel> viewModelProvider) {
    return new ToolsMenuDialogFragment_MembersInjector(snsThemeProvider, appSpecificsProvider, imageLoaderProvider, navigationFactoryProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ToolsMenuDialogFragment instance) {
    // Fields are set in declaration order, and none of them is null-checked. A provider that
    // throws leaves the earlier fields set and the later ones untouched.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectNavigationFactory(instance, navigationFactoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSnsTheme(ToolsMenuDialogFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectAppSpecifics(ToolsMenuDialogFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectImageLoader(ToolsMenuDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectNavigationFactory(ToolsMenuDialogFragment instance, NavigationController.Factory navigationFactory) {
    instance.navigationFactory = navigationFactory;
  }

  public static void injectViewModel(ToolsMenuDialogFragment instance, ToolsMenuViewModel viewModel) {
    // Like the other writers, this needs the field to stay non-private in this package.
    instance.viewModel = viewModel;
  }
}
