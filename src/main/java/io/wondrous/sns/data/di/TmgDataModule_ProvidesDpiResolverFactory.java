/*
 * Produces a TmgDpiResolver by passing the Android Context, taken from its provider on each get(),
 * to TmgDataModule.providesDpiResolver, and rejects a null result with an exception.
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
public final class TmgDataModule_ProvidesDpiResolverFactory implements Factory<TmgDpiResolver> {
  private final Provider<Context> contextProvider;

  public TmgDataModule_ProvidesDpiResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TmgDpiResolver get() {
    return providesDpiResolver(contextProvider.get());
  }

  public static TmgDataModule_ProvidesDpiResolverFactory create(Provider<Context> contextProvider) {
    return new TmgDataModule_ProvidesDpiResolverFactory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; checkNotNullFromProvides throws
   * NullPointerException instead of returning null.
   */
  public static TmgDpiResolver providesDpiResolver(Context context) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesDpiResolver(context));
  }
}
