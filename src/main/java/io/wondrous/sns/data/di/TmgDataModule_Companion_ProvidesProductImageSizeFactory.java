/*
 * Supplies the TmgDpiSize used for product images, which the companion module computes from an
 * Android Context. get resolves the Context provider and passes the Context through the static
 * providesProductImageSize. That method can also be called directly with a Context when no
 * provider is at hand.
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
public final class TmgDataModule_Companion_ProvidesProductImageSizeFactory implements Factory<TmgDpiSize> {
  private final Provider<Context> contextProvider;

  public TmgDataModule_Companion_ProvidesProductImageSizeFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TmgDataModule_Companion_ProvidesProductImageSizeFactory create(
      Provider<Context> contextProvider) {
    return new TmgDataModule_Companion_ProvidesProductImageSizeFactory(contextProvider);
  }

  public static TmgDpiSize providesProductImageSize(Context context) {
    // Rejects a null size with a NullPointerException from Dagger's Preconditions.
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesProductImageSize(context));
  }

  @Override
  public TmgDpiSize get() {
    return providesProductImageSize(contextProvider.get());
  }
}
