/*
 * Dagger members injector that fills the image loader field of BotwCongratsDialogFragment. A
 * component calls injectMembers on a fragment instance. That call takes one SnsImageLoader from
 * the provider at that moment and writes it straight into the fragment's mImageLoader field.
 */
package io.wondrous.sns.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BotwCongratsDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BotwCongratsDialogFragment_MembersInjector implements MembersInjector<BotwCongratsDialogFragment> {
  /**
   * The provider is asked on every injectMembers call, so each injected fragment gets whatever the
   * provider returns at that time.
   */
  private final Provider<SnsImageLoader> mImageLoaderProvider;

  public BotwCongratsDialogFragment_MembersInjector(Provider<SnsImageLoader> mImageLoaderProvider) {
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<BotwCongratsDialogFragment> create(Provider<SnsImageLoader> mImageLoaderProvider) {
    return new BotwCongratsDialogFragment_MembersInjector(mImageLoaderProvider);
  }

  @Override
  public void injectMembers(BotwCongratsDialogFragment instance) {
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  /**
   * Static, so the field can be set with a ready value and no injector instance; it is a plain
   * assignment.
   */
  public static void injectMImageLoader(BotwCongratsDialogFragment instance, SnsImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
