/*
 * Provides the TmgErrorConverter for battles gift orders, built by TmgDataModule's static method
 * from a Gson taken from its provider. It has the same shape as the companion's generic parser
 * factory, but calls providesBattlesGiftOrderExceptionParser on the module class itself.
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
public final class TmgDataModule_ProvidesBattlesGiftOrderExceptionParserFactory implements Factory<TmgErrorConverter> {
  private final Provider<Gson> gsonProvider;

  public TmgDataModule_ProvidesBattlesGiftOrderExceptionParserFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static TmgDataModule_ProvidesBattlesGiftOrderExceptionParserFactory create(
      Provider<Gson> gsonProvider) {
    return new TmgDataModule_ProvidesBattlesGiftOrderExceptionParserFactory(gsonProvider);
  }

  public static TmgErrorConverter providesBattlesGiftOrderExceptionParser(Gson gson) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesBattlesGiftOrderExceptionParser(gson));
  }

  @Override
  public TmgErrorConverter get() {
    // Resolves Gson on each call and returns the module's converter; a null result throws a
    // NullPointerException.
    return providesBattlesGiftOrderExceptionParser(gsonProvider.get());
  }
}
