/*
 * Fills the three injected fields of an IncomingVideoCallDialogFragment from Dagger providers. The
 * component builds this injector through create with three providers and then calls injectMembers
 * on each fragment. That call takes one value from each provider and passes it to a static setter
 * that writes the fragment's field directly. Generated component code can also call the static
 * setters to assign a field without building an injector.
 */
package io.wondrous.sns.videocalling.incoming;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of IncomingVideoCallDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class IncomingVideoCallDialogFragment_MembersInjector implements MembersInjector<IncomingVideoCallDialogFragment> {
  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<IncomingVideoCallViewModel> viewModelProvider;

  public IncomingVideoCallDialogFragment_MembersInjector(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<IncomingVideoCallViewModel> viewModelProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<IncomingVideoCallDialogFragment> create(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<IncomingVideoCallViewModel> viewModelProvider) {
    return new IncomingVideoCallDialogFragment_MembersInjector(appSpecificsProvider, imageLoaderProvider, viewModelProvider);
  }

  /**
   * Each call asks every provider again, so the fragment gets whatever instance the provider
   * yields at that moment. Fields are set in the order app specifics, image loader, view model, so
   * a provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(IncomingVideoCallDialogFragment instance) {
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectAppSpecifics(IncomingVideoCallDialogFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectImageLoader(IncomingVideoCallDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Writes the field directly, so the fragment's viewModel field must be visible to this package;
   * the same holds for the other two setters.
   */
  @ViewModel
  public static void injectViewModel(IncomingVideoCallDialogFragment instance, IncomingVideoCallViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
