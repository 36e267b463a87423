/*
 * Fills a ReportStreamDetailsFragment's injected fields from three providers. injectMembers asks
 * for the image loader, then the view model, then the app specifics, and passes each to a static
 * setter that assigns the field directly. The setters can be called on their own with prepared
 * values, and create only forwards to the constructor.
 */
package io.wondrous.sns.broadcast.reportStream;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ReportStreamDetailsFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ReportStreamDetailsFragment_MembersInjector implements MembersInjector<ReportStreamDetailsFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ReportStreamViewModel> viewModelProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  public ReportStreamDetailsFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<ReportStreamViewModel> viewModelProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  public static MembersInjector<ReportStreamDetailsFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<ReportStreamViewModel> viewModelProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    return new ReportStreamDetailsFragment_MembersInjector(imageLoaderProvider, viewModelProvider, appSpecificsProvider);
  }

  /**
   * Calls run in field order. A provider that throws stops the later assignments, while the fields
   * assigned before it stay set.
   */
  @Override
  public void injectMembers(ReportStreamDetailsFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
  }

  public static void injectImageLoader(ReportStreamDetailsFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Carries the ViewModel annotation from the selvetor viewmodel package, but its assignment is
   * the same plain field write as the other setters.
   */
  @ViewModel
  public static void injectViewModel(ReportStreamDetailsFragment instance, ReportStreamViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppSpecifics(ReportStreamDetailsFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }
}
