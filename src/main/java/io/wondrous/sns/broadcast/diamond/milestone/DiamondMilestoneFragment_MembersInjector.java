/*
 * Dagger members injector that fills four fields of a DiamondMilestoneFragment: its args, view
 * model, image loader and tracker. injectMembers pulls one value from each provider and hands it
 * to the matching static setter. Callers may also use those setters on their own to set a single
 * field.
 */
package io.wondrous.sns.broadcast.diamond.milestone;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

/**
 * Sets the @Inject members of DiamondMilestoneFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class DiamondMilestoneFragment_MembersInjector implements MembersInjector<DiamondMilestoneFragment> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<DiamondMilestoneArgs> argsProvider;

  private final Provider<DiamondMilestoneViewModel> viewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<CompositeSnsTracker> trackerProvider;

  public DiamondMilestoneFragment_MembersInjector(Provider<DiamondMilestoneArgs> argsProvider, Provider<DiamondMilestoneViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<CompositeSnsTracker> trackerProvider) {
    this.argsProvider = argsProvider;
    this.viewModelProvider = viewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<DiamondMilestoneFragment> create(Provider<DiamondMilestoneArgs> argsProvider, Provider<DiamondMilestoneViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<CompositeSnsTracker> trackerProvider) {
    return new DiamondMilestoneFragment_MembersInjector(argsProvider, viewModelProvider, imageLoaderProvider, trackerProvider);
  }

  @Override
  public void injectMembers(DiamondMilestoneFragment instance) {
    // Values are fetched and set in this order. If a provider throws, fields set before it keep
    // their new values and the later ones are left untouched.
    injectArgs(instance, argsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectArgs(DiamondMilestoneFragment instance, DiamondMilestoneArgs args) {
    // Like the other setters, this is a plain field write, so the fragment's fields cannot be
    // private and no null check is made.
    instance.args = args;
  }

  @ViewModel
  public static void injectViewModel(DiamondMilestoneFragment instance, DiamondMilestoneViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectImageLoader(DiamondMilestoneFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectTracker(DiamondMilestoneFragment instance, CompositeSnsTracker tracker) {
    instance.tracker = tracker;
  }
}
