/*
 * Supplies a TmgDpiResolver made by TmgDataModule.Companion.providesDpiResolver from the Android
 * Context. get() fetches the context and calls the module each time, and the factory keeps no
 * resolver of its own.
 */
package io.wondrous.sns.data.di;

import android.content.Context;

import io.wondrous.sns.api.tmg.common.TmgDpiResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_Companion_ProvidesDpiResolverFactory implements Factory<TmgDpiResolver> {
  private final Provider<Context> contextProvider;

  public TmgDataModule_Companion_ProvidesDpiResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TmgDpiResolver get() {
    return providesDpiResolver(contextProvider.get());
  }

  public static TmgDataModule_Companion_ProvidesDpiResolverFactory create(
      Provider<Context> contextProvider) {
    return new TmgDataModule_Companion_ProvidesDpiResolverFactory(contextProvider);
  }

  /**
   * A null resolver from the module throws NullPointerException.
   */
  public static TmgDpiResolver providesDpiResolver(Context context) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesDpiResolver(context));
  }
}
