/*
 * Dagger members injector that fills the image loader field of a ContestResultDialog. It works
 * either through a reusable injector that holds a provider, or through the static setter when the
 * caller already has a loader.
 */
package io.wondrous.sns.broadcast.contest.results;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ContestResultDialog.
 */
@DaggerGenerated
@QualifierMetadata
public final class ContestResultDialog_MembersInjector implements MembersInjector<ContestResultDialog> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  public ContestResultDialog_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ContestResultDialog> create(Provider<SnsImageLoader> imageLoaderProvider) {
    return new ContestResultDialog_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(ContestResultDialog instance) {
    // The provider is asked for a loader on every call, so each injected dialog gets whatever that
    // provider hands out at that moment.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(ContestResultDialog instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
