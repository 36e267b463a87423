/*
 * Fills BlockedUsersMainFragment's image loader, feature theme and view model from three
 * providers. Each value comes from one provider call inside injectMembers and is assigned through
 * a static setter that writes the field directly. Each setter can also be called on its own, for
 * example to place a prepared view model without asking any provider.
 */
package io.wondrous.sns.blockedusers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsFeatureTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BlockedUsersMainFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BlockedUsersMainFragment_MembersInjector implements MembersInjector<BlockedUsersMainFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsFeatureTheme> featureThemeProvider;

  private final Provider<BlockedUsersViewModel> viewModelProvider;

  public BlockedUsersMainFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsFeatureTheme> featureThemeProvider, Provider<BlockedUsersViewModel> viewModelProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.featureThemeProvider = featureThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BlockedUsersMainFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsFeatureTheme> featureThemeProvider, Provider<BlockedUsersViewModel> viewModelProvider) {
    return new BlockedUsersMainFragment_MembersInjector(imageLoaderProvider, featureThemeProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BlockedUsersMainFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectFeatureTheme(instance, featureThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectImageLoader(BlockedUsersMainFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectFeatureTheme(BlockedUsersMainFragment instance, SnsFeatureTheme featureTheme) {
    instance.featureTheme = featureTheme;
  }

  /**
   * Stores the argument as given, with no null check. Calling it alone sets the view model without
   * touching the other two fields.
   */
  public static void injectViewModel(BlockedUsersMainFragment instance, BlockedUsersViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
