/*
 * Injects six dependencies into any AbsLevelProgressFragment: theme, info navigator, progress view
 * model, image loader, points formatter and tracker. The constructor, or create, stores one
 * Provider per field. injectMembers calls each Provider in that fixed order and hands the result
 * to a matching public static inject method, which assigns the field on the fragment. The injector
 * and every inject method are generic over the fragment's type parameter T. T appears in no
 * Provider type, so one set of Providers serves fragments of every T.
 */
package io.wondrous.sns.levels.progress.common;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.levels.info.LevelInfoNavigator;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AbsLevelProgressFragment_MembersInjector<T> implements MembersInjector<AbsLevelProgressFragment<T>> {
  // Each Provider field is final and set only by the constructor, so one injector always supplies
  // dependencies from the same six sources.
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<LevelInfoNavigator> navigatorProvider;

  private final Provider<LevelProgressViewModel> viewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<LevelProgressPointsFormatter> pointsFormatterProvider;

  private final Provider<CompositeSnsTracker> trackerProvider;

  public AbsLevelProgressFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<LevelInfoNavigator> navigatorProvider, Provider<LevelProgressViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<LevelProgressPointsFormatter> pointsFormatterProvider, Provider<CompositeSnsTracker> trackerProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.pointsFormatterProvider = pointsFormatterProvider;
    this.trackerProvider = trackerProvider;
  }

  // Static shortcut for the constructor; the type parameter T is inferred from the caller's target
  // type, since no argument mentions it.
  public static <T> MembersInjector<AbsLevelProgressFragment<T>> create(Provider<SnsTheme> snsThemeProvider, Provider<LevelInfoNavigator> navigatorProvider, Provider<LevelProgressViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<LevelProgressPointsFormatter> pointsFormatterProvider, Provider<CompositeSnsTracker> trackerProvider) {
    return new AbsLevelProgressFragment_MembersInjector<>(snsThemeProvider, navigatorProvider, viewModelProvider, imageLoaderProvider, pointsFormatterProvider, trackerProvider);
  }

  @Override
  public void injectMembers(AbsLevelProgressFragment<T> instance) {
    // Order matters only for side effects: a Provider that throws stops injection, leaving this
    // field and all earlier ones set and the later ones null. For example, a failing view model
    // Provider leaves the theme and navigator assigned but the image loader, formatter and tracker
    // unset.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPointsFormatter(instance, pointsFormatterProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  // Each inject method writes one field with no null check, so passing null simply stores null.
  public static <T> void injectSnsTheme(AbsLevelProgressFragment<T> instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static <T> void injectNavigator(AbsLevelProgressFragment<T> instance, LevelInfoNavigator navigator) {
    instance.navigator = navigator;
  }

  public static <T> void injectViewModel(AbsLevelProgressFragment<T> instance, LevelProgressViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static <T> void injectImageLoader(AbsLevelProgressFragment<T> instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static <T> void injectPointsFormatter(AbsLevelProgressFragment<T> instance, LevelProgressPointsFormatter pointsFormatter) {
    instance.pointsFormatter = pointsFormatter;
  }

  public static <T> void injectTracker(AbsLevelProgressFragment<T> instance, CompositeSnsTracker tracker) {
    instance.tracker = tracker;
  }
}
