/*
 * Supplies the TmgErrorConverter by handing a Gson instance, taken from its provider on each
 * get(), to TmgDataModule.providesGenericGiftOrderExceptionParser. The Gson input matches the type
 * TmgDataModule_ProvidesGsonFactory returns, and a null converter from the module method raises an
 * exception.
 */
package io.wondrous.sns.data.di;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesGenericGiftOrderExceptionParserFactory implements Factory<TmgErrorConverter> {
  private final Provider<Gson> gsonProvider;

  public TmgDataModule_ProvidesGenericGiftOrderExceptionParserFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgErrorConverter get() {
    return providesGenericGiftOrderExceptionParser(gsonProvider.get());
  }

  public static TmgDataModule_ProvidesGenericGiftOrderExceptionParserFactory create(
      Provider<Gson> gsonProvider) {
    return new TmgDataModule_ProvidesGenericGiftOrderExceptionParserFactory(gsonProvider);
  }

  /**
   * Static path for an existing Gson; checkNotNullFromProvides throws NullPointerException on a
   * null result.
   */
  public static TmgErrorConverter providesGenericGiftOrderExceptionParser(Gson gson) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesGenericGiftOrderExceptionParser(gson));
  }
}
