/*
 * Injects the overlay content view model and the video ads view model into an existing
 * GiftMenuDialogFragment.GiftMenuDependencies holder. injectMembers pulls one value from each
 * stored provider and delegates to the static setters. The setters write the holder's fields
 * directly and can be used on their own when the values are already at hand.
 */
package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.broadcast.ads.VideoAdsViewModel;
import io.wondrous.sns.ui.OverlayContentViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of GiftMenuDialogFragment.GiftMenuDependencies.
 */
@DaggerGenerated
@QualifierMetadata
public final class GiftMenuDialogFragment_GiftMenuDependencies_MembersInjector implements MembersInjector<GiftMenuDialogFragment.GiftMenuDependencies> {
  private final Provider<OverlayContentViewModel> overlayContentViewModelProvider;

  private final Provider<VideoAdsViewModel> videoAdsViewModelProvider;

  public GiftMenuDialogFragment_GiftMenuDependencies_MembersInjector(Provider<OverlayContentViewModel> overlayContentViewModelProvider, Provider<VideoAdsViewModel> videoAdsViewModelProvider) {
    this.overlayContentViewModelProvider = overlayContentViewModelProvider;
    this.videoAdsViewModelProvider = videoAdsViewModelProvider;
  }

  /**
   * Only stores the providers; they are first asked for values inside injectMembers.
   */
  public static MembersInjector<GiftMenuDialogFragment.GiftMenuDependencies> create(Provider<OverlayContentViewModel> overlayContentViewModelProvider, Provider<VideoAdsViewModel> videoAdsViewModelProvider) {
    return new GiftMenuDialogFragment_GiftMenuDependencies_MembersInjector(overlayContentViewModelProvider, videoAdsViewModelProvider);
  }

  @Override
  public void injectMembers(GiftMenuDialogFragment.GiftMenuDependencies instance) {
    // The overlay field is written before the video ads field. If the second provider throws, the
    // holder is left with only the overlay view model set, and each later call asks both providers
    // again.
    injectOverlayContentViewModel(instance, overlayContentViewModelProvider.get());
    injectVideoAdsViewModel(instance, videoAdsViewModelProvider.get());
  }

  public static void injectOverlayContentViewModel(GiftMenuDialogFragment.GiftMenuDependencies instance, OverlayContentViewModel overlayContentViewModel) {
    instance.overlayContentViewModel = overlayContentViewModel;
  }

  public static void injectVideoAdsViewModel(GiftMenuDialogFragment.GiftMenuDependencies instance, VideoAdsViewModel videoAdsViewModel) {
    instance.videoAdsViewModel = videoAdsViewModel;
  }
}
