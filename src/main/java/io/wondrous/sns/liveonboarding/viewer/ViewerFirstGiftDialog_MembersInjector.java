/*
 * Fills the three injected fields of a ViewerFirstGiftDialog: an image loader, a
 * ViewerFirstGiftViewModel and a LiveOnboardingViewModel. Each comes from its own provider stored
 * at construction. injectMembers resolves them and routes each through a static setter that writes
 * the field directly. The static setters can also be called on their own to set one field with a
 * known instance.
 */
package io.wondrous.sns.liveonboarding.viewer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.liveonboarding.LiveOnboardingViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ViewerFirstGiftDialog.
 */
@DaggerGenerated
@QualifierMetadata
public final class ViewerFirstGiftDialog_MembersInjector implements MembersInjector<ViewerFirstGiftDialog> {
  private final Provider<SnsImageLoader> snsImageLoaderProvider;

  private final Provider<ViewerFirstGiftViewModel> viewerFirstGiftViewModelProvider;

  private final Provider<LiveOnboardingViewModel> liveOnboardingViewModelProvider;

  /**
   * The argument order is image loader, first-gift view model, then onboarding view model. create
   * passes them through in the same order, so the two must stay in step.
   */
  public ViewerFirstGiftDialog_MembersInjector(Provider<SnsImageLoader> snsImageLoaderProvider, Provider<ViewerFirstGiftViewModel> viewerFirstGiftViewModelProvider, Provider<LiveOnboardingViewModel> liveOnboardingViewModelProvider) {
    this.snsImageLoaderProvider = snsImageLoaderProvider;
    this.viewerFirstGiftViewModelProvider = viewerFirstGiftViewModelProvider;
    this.liveOnboardingViewModelProvider = liveOnboardingViewModelProvider;
  }

  public static MembersInjector<ViewerFirstGiftDialog> create(Provider<SnsImageLoader> snsImageLoaderProvider, Provider<ViewerFirstGiftViewModel> viewerFirstGiftViewModelProvider, Provider<LiveOnboardingViewModel> liveOnboardingViewModelProvider) {
    return new ViewerFirstGiftDialog_MembersInjector(snsImageLoaderProvider, viewerFirstGiftViewModelProvider, liveOnboardingViewModelProvider);
  }

  @Override
  public void injectMembers(ViewerFirstGiftDialog instance) {
    // The fields are set in this order with one get() per provider. If a later provider throws,
    // the earlier fields are already set on the dialog.
    injectSnsImageLoader(instance, snsImageLoaderProvider.get());
    injectViewerFirstGiftViewModel(instance, viewerFirstGiftViewModelProvider.get());
    injectLiveOnboardingViewModel(instance, liveOnboardingViewModelProvider.get());
  }

  public static void injectSnsImageLoader(ViewerFirstGiftDialog instance, SnsImageLoader snsImageLoader) {
    instance.snsImageLoader = snsImageLoader;
  }

  public static void injectViewerFirstGiftViewModel(ViewerFirstGiftDialog instance, ViewerFirstGiftViewModel viewerFirstGiftViewModel) {
    instance.viewerFirstGiftViewModel = viewerFirstGiftViewModel;
  }

  public static void injectLiveOnboardingViewModel(ViewerFirstGiftDialog instance, LiveOnboardingViewModel liveOnboardingViewModel) {
    instance.liveOnboardingViewModel = liveOnboardingViewModel;
  }
}
