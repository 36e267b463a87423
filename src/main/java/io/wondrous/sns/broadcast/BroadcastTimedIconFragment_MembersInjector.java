/*
 * Fills the four injected fields of an existing BroadcastTimedIconFragment: the broadcast, contest
 * preview and bingo view models, plus the image loader. injectMembers asks each javax.inject
 * provider for a value and passes it to a static setter that writes the field directly, so those
 * fragment fields must be visible within this package. Three of the setters carry the @ViewModel
 * annotation, and the image loader setter does not.
 */
package io.wondrous.sns.broadcast;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.contest.BroadcastContestPreviewViewModel;
import javax.inject.Provider;
import sns.bingo.icon.BroadcastBingoViewModel;

/**
 * Sets the @Inject members of BroadcastTimedIconFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastTimedIconFragment_MembersInjector implements MembersInjector<BroadcastTimedIconFragment> {
  private final Provider<BroadcastViewModel> broadcastViewModelProvider;

  private final Provider<BroadcastContestPreviewViewModel> contestsViewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<BroadcastBingoViewModel> bingoViewModelProvider;

  public BroadcastTimedIconFragment_MembersInjector(Provider<BroadcastViewModel> broadcastViewModelProvider, Provider<BroadcastContestPreviewViewModel> contestsViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<BroadcastBingoViewModel> bingoViewModelProvider) {
    this.broadcastViewModelProvider = broadcastViewModelProvider;
    this.contestsViewModelProvider = contestsViewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.bingoViewModelProvider = bingoViewModelProvider;
  }

  /**
   * Does the same as the constructor. The four generic provider types differ, so passing them in
   * the wrong order fails to compile.
   */
  public static MembersInjector<BroadcastTimedIconFragment> create(Provider<BroadcastViewModel> broadcastViewModelProvider, Provider<BroadcastContestPreviewViewModel> contestsViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<BroadcastBingoViewModel> bingoViewModelProvider) {
    return new BroadcastTimedIconFragment_MembersInjector(broadcastViewModelProvider, contestsViewModelProvider, imageLoaderProvider, bingoViewModelProvider);
  }

  @Override
  public void injectMembers(BroadcastTimedIconFragment instance) {
    // Fields are set in declaration order. If a later provider throws, the earlier fields stay
    // assigned and the rest keep their previous values.
    injectBroadcastViewModel(instance, broadcastViewModelProvider.get());
    injectContestsViewModel(instance, contestsViewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectBingoViewModel(instance, bingoViewModelProvider.get());
  }

  @ViewModel
  public static void injectBroadcastViewModel(BroadcastTimedIconFragment instance, BroadcastViewModel broadcastViewModel) {
    instance.broadcastViewModel = broadcastViewModel;
  }

  @ViewModel
  public static void injectContestsViewModel(BroadcastTimedIconFragment instance, BroadcastContestPreviewViewModel contestsViewModel) {
    instance.contestsViewModel = contestsViewModel;
  }

  public static void injectImageLoader(BroadcastTimedIconFragment instance, SnsImageLoader imageLoader) {
    // Assigns without a null check, so a null from the provider leaves the field null.
    instance.imageLoader = imageLoader;
  }

  @ViewModel
  public static void injectBingoViewModel(BroadcastTimedIconFragment instance, BroadcastBingoViewModel bingoViewModel) {
    instance.bingoViewModel = bingoViewModel;
  }
}
