/*
 * Fills the two injected fields of a BattlesLoadingFragment: its view model and its image loader.
 * A Dagger component obtains this injector through create and then calls injectMembers on each
 * fragment instance. Every call asks both stored providers for a value, so whether fragments share
 * one object or each get a fresh one depends on how those providers are bound.
 */
package io.wondrous.sns.battles.loading;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BattlesLoadingFragment_MembersInjector implements MembersInjector<BattlesLoadingFragment> {
  private final Provider<BattlesLoadingViewModel> viewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  public BattlesLoadingFragment_MembersInjector(Provider<BattlesLoadingViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.viewModelProvider = viewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<BattlesLoadingFragment> create(Provider<BattlesLoadingViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new BattlesLoadingFragment_MembersInjector(viewModelProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BattlesLoadingFragment instance) {
    // Both providers are asked for their values here, at injection time, rather than when this
    // injector was constructed.
    injectViewModel(instance, viewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * The static setters can also be called directly, for example in tests, without building an
   * injector or any providers.
   */
  public static void injectViewModel(BattlesLoadingFragment instance, BattlesLoadingViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectImageLoader(BattlesLoadingFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
