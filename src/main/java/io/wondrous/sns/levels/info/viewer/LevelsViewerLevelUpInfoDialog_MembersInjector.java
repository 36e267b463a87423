/*
 * Injects an image loader and a LevelsViewerLevelUpInfoViewModel into a
 * LevelsViewerLevelUpInfoDialog. There is one Provider per field. injectMembers calls each
 * Provider once and assigns the result through the public static inject methods, which write the
 * dialog's fields directly and so need them non-private.
 */
package io.wondrous.sns.levels.info.viewer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LevelsViewerLevelUpInfoDialog_MembersInjector implements MembersInjector<LevelsViewerLevelUpInfoDialog> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<LevelsViewerLevelUpInfoViewModel> viewModelProvider;

  public LevelsViewerLevelUpInfoDialog_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<LevelsViewerLevelUpInfoViewModel> viewModelProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LevelsViewerLevelUpInfoDialog> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<LevelsViewerLevelUpInfoViewModel> viewModelProvider) {
    return new LevelsViewerLevelUpInfoDialog_MembersInjector(imageLoaderProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(LevelsViewerLevelUpInfoDialog instance) {
    // The image loader is assigned before the view model; a Provider that throws leaves every
    // later field unset.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectImageLoader(LevelsViewerLevelUpInfoDialog instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModel(LevelsViewerLevelUpInfoDialog instance, LevelsViewerLevelUpInfoViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
