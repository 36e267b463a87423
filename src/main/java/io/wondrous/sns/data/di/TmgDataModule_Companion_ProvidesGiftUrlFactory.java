/*
 * Supplies a ProductUrl by calling TmgDataModule.Companion.providesGiftUrl with an economy config
 * and an image size taken from two providers. get resolves both providers on every call and passes
 * their values to the static providesGiftUrl. That method hands the module's result to
 * Dates.checkNotNullFromProvides before returning it.
 */
package io.wondrous.sns.data.di;

import com.meetme.util.Dates;

import io.wondrous.sns.api.tmg.economy.config.TmgEconomyConfig;
import io.wondrous.sns.api.tmg.economy.model.TmgProductImageSize;
import io.wondrous.sns.economy.ProductUrl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TmgDataModule_Companion_ProvidesGiftUrlFactory implements Factory<ProductUrl> {
  private final Provider<TmgEconomyConfig> economyConfigProvider;

  private final Provider<TmgProductImageSize> imageSizeProvider;

  public TmgDataModule_Companion_ProvidesGiftUrlFactory(
      Provider<TmgEconomyConfig> economyConfigProvider,
      Provider<TmgProductImageSize> imageSizeProvider) {
    this.economyConfigProvider = economyConfigProvider;
    this.imageSizeProvider = imageSizeProvider;
  }

  public static TmgDataModule_Companion_ProvidesGiftUrlFactory create(
      Provider<TmgEconomyConfig> economyConfigProvider,
      Provider<TmgProductImageSize> imageSizeProvider) {
    return new TmgDataModule_Companion_ProvidesGiftUrlFactory(economyConfigProvider, imageSizeProvider);
  }

  /**
   * Static so a caller can get the URL from ready values without building a factory; the argument
   * order is config first, then size.
   */
  public static ProductUrl providesGiftUrl(TmgEconomyConfig economyConfig, TmgProductImageSize size) {
    ProductUrl url = TmgDataModule.Companion.providesGiftUrl(economyConfig, size);
    Dates.checkNotNullFromProvides(url);
    return url;
  }

  @Override
  public ProductUrl get() {
    // Nothing is cached, so every call resolves both providers and calls the module again.
    return providesGiftUrl(economyConfigProvider.get(), imageSizeProvider.get());
  }
}
