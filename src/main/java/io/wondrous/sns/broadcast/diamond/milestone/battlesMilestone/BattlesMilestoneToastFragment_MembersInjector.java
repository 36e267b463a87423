/*
 * Fills the four injectable fields of a BattlesMilestoneToastFragment: the milestone view model,
 * its args, an image loader and a tracker. The constructor, or create, stores one provider for
 * each field. Each injectMembers call asks every provider for a value with get. It then passes
 * that value to a static setter, which writes the fragment field directly. The setters keep no
 * state, so any of them can set one field on any instance.
 */
package io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneArgs;
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneViewModel;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BattlesMilestoneToastFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BattlesMilestoneToastFragment_MembersInjector implements MembersInjector<BattlesMilestoneToastFragment> {
  /**
   * Providers are kept instead of values, so every injection asks them again; whether that yields
   * a new or a shared object depends on the binding behind each provider.
   */
  private final Provider<DiamondMilestoneViewModel> viewModelProvider;

  private final Provider<DiamondMilestoneArgs> argsProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<CompositeSnsTracker> trackerProvider;

  public BattlesMilestoneToastFragment_MembersInjector(Provider<DiamondMilestoneViewModel> viewModelProvider, Provider<DiamondMilestoneArgs> argsProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<CompositeSnsTracker> trackerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.argsProvider = argsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<BattlesMilestoneToastFragment> create(Provider<DiamondMilestoneViewModel> viewModelProvider, Provider<DiamondMilestoneArgs> argsProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<CompositeSnsTracker> trackerProvider) {
    return new BattlesMilestoneToastFragment_MembersInjector(viewModelProvider, argsProvider, imageLoaderProvider, trackerProvider);
  }

  @Override
  public void injectMembers(BattlesMilestoneToastFragment instance) {
    // Fields are set in this fixed order: view model, args, image loader, tracker. No field is
    // read here, so the order only matters if a provider's get has side effects.
    injectViewModel(instance, viewModelProvider.get());
    injectArgs(instance, argsProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Only this setter carries the ViewModel annotation; the value is assigned as supplied with no
   * null check, so a null from the provider leaves the field null.
   */
  @ViewModel
  public static void injectViewModel(BattlesMilestoneToastFragment instance, DiamondMilestoneViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectArgs(BattlesMilestoneToastFragment instance, DiamondMilestoneArgs args) {
    instance.args = args;
  }

  public static void injectImageLoader(BattlesMilestoneToastFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectTracker(BattlesMilestoneToastFragment instance, CompositeSnsTracker tracker) {
    instance.tracker = tracker;
  }
}
