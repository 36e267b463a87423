/*
 * Yields the TmgDpiSize used for product images by handing the Android Context, resolved on each
 * get(), to TmgDataModule.providesProductImageSize, and refuses a null result.
 */
package io.wondrous.sns.data.di;

import android.content.Context;

import io.wondrous.sns.api.tmg.common.TmgDpiSize;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesProductImageSizeFactory implements Factory<TmgDpiSize> {
  private final Provider<Context> contextProvider;

  public TmgDataModule_ProvidesProductImageSizeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TmgDpiSize get() {
    // Nothing is cached here, so each get() computes the size again from the Context the provider
    // returns.
    return providesProductImageSize(contextProvider.get());
  }

  public static TmgDataModule_ProvidesProductImageSizeFactory create(
      Provider<Context> contextProvider) {
    return new TmgDataModule_ProvidesProductImageSizeFactory(contextProvider);
  }

  /**
   * Works without a factory instance; a null from the module method makes checkNotNullFromProvides
   * throw NullPointerException.
   */
  public static TmgDpiSize providesProductImageSize(Context context) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesProductImageSize(context));
  }
}
