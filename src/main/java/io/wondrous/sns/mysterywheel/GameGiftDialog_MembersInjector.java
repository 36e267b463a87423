/*
 * Dagger members injector for GameGiftDialog. It keeps one provider per injected field, and
 * injectMembers takes a value from each and writes it straight into the dialog's fields, image
 * loader first and view model second.
 */
package io.wondrous.sns.mysterywheel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of GameGiftDialog.
 */
@QualifierMetadata
@DaggerGenerated
public final class GameGiftDialog_MembersInjector implements MembersInjector<GameGiftDialog> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<GameGiftViewModel> viewModelProvider;

  public GameGiftDialog_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<GameGiftViewModel> viewModelProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static entry point used by generated components; it only wraps the two providers, so nothing
   * is resolved until injection.
   */
  public static MembersInjector<GameGiftDialog> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<GameGiftViewModel> viewModelProvider) {
    return new GameGiftDialog_MembersInjector(imageLoaderProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(GameGiftDialog instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static so a caller already holding a loader can set the field without an injector.
   */
  public static void injectImageLoader(GameGiftDialog instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModel(GameGiftDialog instance, GameGiftViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
