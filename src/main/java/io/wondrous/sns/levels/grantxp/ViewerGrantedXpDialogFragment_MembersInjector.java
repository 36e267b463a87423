/*
 * Fills four fields of a ViewerGrantedXpDialogFragment for Dagger. The constructor, or the static
 * create shortcut, stores one Provider per field. injectMembers then asks each Provider for a
 * value and passes it to the matching static inject method, which assigns the fragment field
 * directly. Because the fields are assigned from this class, the fragment must keep them
 * non-private. The static inject methods are public so other generated code can set one field
 * without an injector instance.
 */
package io.wondrous.sns.levels.grantxp;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.levels.progress.common.LevelProgressPointsFormatter;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ViewerGrantedXpDialogFragment_MembersInjector implements MembersInjector<ViewerGrantedXpDialogFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<LevelProgressPointsFormatter> pointsFormatterProvider;

  private final Provider<CompositeSnsTracker> trackerProvider;

  private final Provider<ViewerGrantedXpViewModel> viewModelProvider;

  // Only stores the four Providers; none is called until injectMembers runs, so building the
  // injector creates no dependencies.
  public ViewerGrantedXpDialogFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<LevelProgressPointsFormatter> pointsFormatterProvider, Provider<CompositeSnsTracker> trackerProvider, Provider<ViewerGrantedXpViewModel> viewModelProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.pointsFormatterProvider = pointsFormatterProvider;
    this.trackerProvider = trackerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ViewerGrantedXpDialogFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<LevelProgressPointsFormatter> pointsFormatterProvider, Provider<CompositeSnsTracker> trackerProvider, Provider<ViewerGrantedXpViewModel> viewModelProvider) {
    return new ViewerGrantedXpDialogFragment_MembersInjector(imageLoaderProvider, pointsFormatterProvider, trackerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ViewerGrantedXpDialogFragment instance) {
    // Fields are set in a fixed order: image loader, points formatter, tracker, then view model.
    // Each Provider.get() runs on every injectMembers call, so a Provider that builds fresh
    // objects gives each fragment its own instance. A null instance fails with
    // NullPointerException at the first field write, after the image loader has been obtained.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPointsFormatter(instance, pointsFormatterProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  // Plain field assignment with no checks, so a null imageLoader is stored as is.
  public static void injectImageLoader(ViewerGrantedXpDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPointsFormatter(ViewerGrantedXpDialogFragment instance, LevelProgressPointsFormatter pointsFormatter) {
    instance.pointsFormatter = pointsFormatter;
  }

  public static void injectTracker(ViewerGrantedXpDialogFragment instance, CompositeSnsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectViewModel(ViewerGrantedXpDialogFragment instance, ViewerGrantedXpViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
