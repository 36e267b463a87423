/*
 * Supplies a TmgErrorConverter to Dagger by pulling a Gson from its provider and handing it to the
 * companion module's parser method. The static create method wires the provider in once; each get
 * call then fetches a Gson and builds the converter through the module, and the result is checked
 * for null.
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
public final class TmgDataModule_Companion_ProvidesGenericGiftOrderExceptionParserFactory implements Factory<TmgErrorConverter> {
  private final Provider<Gson> gsonProvider;

  public TmgDataModule_Companion_ProvidesGenericGiftOrderExceptionParserFactory(
      Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static TmgDataModule_Companion_ProvidesGenericGiftOrderExceptionParserFactory create(
      Provider<Gson> gsonProvider) {
    return new TmgDataModule_Companion_ProvidesGenericGiftOrderExceptionParserFactory(gsonProvider);
  }

  public static TmgErrorConverter providesGenericGiftOrderExceptionParser(Gson gson) {
    // Throws a NullPointerException if the module method returns null, so injected converters are
    // never null.
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesGenericGiftOrderExceptionParser(gson));
  }

  @Override
  public TmgErrorConverter get() {
    return providesGenericGiftOrderExceptionParser(gsonProvider.get());
  }
}
