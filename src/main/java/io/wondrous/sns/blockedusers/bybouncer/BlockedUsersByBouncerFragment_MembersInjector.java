/*
 * Fills four fields of BlockedUsersByBouncerFragment: image loader, feature theme, the bouncer
 * activity's Args and the view model. The injector holds one provider per field. injectMembers
 * asks each provider once and passes the value to a static setter that writes the field directly.
 * The setters can also be called on their own with values from elsewhere.
 */
package io.wondrous.sns.blockedusers.bybouncer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsFeatureTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BlockedUsersByBouncerFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BlockedUsersByBouncerFragment_MembersInjector implements MembersInjector<BlockedUsersByBouncerFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsFeatureTheme> featureThemeProvider;

  /**
   * The args type is the one nested in BlockedUsersByBouncerActivity, not in the fragment, so the
   * fragment receives the activity's argument object.
   */
  private final Provider<BlockedUsersByBouncerActivity.Args> argsProvider;

  private final Provider<BlockedUsersByBouncerViewModel> viewModelProvider;

  public BlockedUsersByBouncerFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsFeatureTheme> featureThemeProvider, Provider<BlockedUsersByBouncerActivity.Args> argsProvider, Provider<BlockedUsersByBouncerViewModel> viewModelProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.featureThemeProvider = featureThemeProvider;
    this.argsProvider = argsProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BlockedUsersByBouncerFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsFeatureTheme> featureThemeProvider, Provider<BlockedUsersByBouncerActivity.Args> argsProvider, Provider<BlockedUsersByBouncerViewModel> viewModelProvider) {
    return new BlockedUsersByBouncerFragment_MembersInjector(imageLoaderProvider, featureThemeProvider, argsProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BlockedUsersByBouncerFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectFeatureTheme(instance, featureThemeProvider.get());
    injectArgs(instance, argsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectImageLoader(BlockedUsersByBouncerFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectFeatureTheme(BlockedUsersByBouncerFragment instance, SnsFeatureTheme featureTheme) {
    instance.featureTheme = featureTheme;
  }

  /**
   * Assigns the reference as given; a null argument is stored without a check.
   */
  public static void injectArgs(BlockedUsersByBouncerFragment instance, BlockedUsersByBouncerActivity.Args args) {
    instance.args = args;
  }

  public static void injectViewModel(BlockedUsersByBouncerFragment instance, BlockedUsersByBouncerViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
