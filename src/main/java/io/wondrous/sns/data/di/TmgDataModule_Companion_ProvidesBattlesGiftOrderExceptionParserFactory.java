/*
 * Supplies a TmgErrorConverter made by
 * TmgDataModule.Companion.providesBattlesGiftOrderExceptionParser from a Gson instance. Each get()
 * takes the Gson from its provider and calls the module method, keeping nothing. The converter
 * therefore receives whichever Gson the component binds.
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
public final class TmgDataModule_Companion_ProvidesBattlesGiftOrderExceptionParserFactory implements Factory<TmgErrorConverter> {
  private final Provider<Gson> gsonProvider;

  public TmgDataModule_Companion_ProvidesBattlesGiftOrderExceptionParserFactory(
      Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgErrorConverter get() {
    return providesBattlesGiftOrderExceptionParser(gsonProvider.get());
  }

  public static TmgDataModule_Companion_ProvidesBattlesGiftOrderExceptionParserFactory create(
      Provider<Gson> gsonProvider) {
    return new TmgDataModule_Companion_ProvidesBattlesGiftOrderExceptionParserFactory(gsonProvider);
  }

  /**
   * The converter is null-checked, not the Gson: a null return throws NullPointerException.
   */
  public static TmgErrorConverter providesBattlesGiftOrderExceptionParser(Gson gson) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesBattlesGiftOrderExceptionParser(gson));
  }
}
