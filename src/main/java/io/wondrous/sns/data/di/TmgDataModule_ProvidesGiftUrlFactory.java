/*
 * Supplies a ProductUrl by calling the static TmgDataModule.providesGiftUrl rather than the
 * Companion method. An economy config and an image size come from two providers, and the result
 * goes through Dates.checkNotNullFromProvides.
 */
package io.wondrous.sns.data.di;

import com.meetme.util.Dates;

import io.wondrous.sns.api.tmg.economy.config.TmgEconomyConfig;
import io.wondrous.sns.api.tmg.economy.model.TmgProductImageSize;
import io.wondrous.sns.economy.ProductUrl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TmgDataModule_ProvidesGiftUrlFactory implements Factory<ProductUrl> {
  private final Provider<TmgEconomyConfig> economyConfigProvider;

  private final Provider<TmgProductImageSize> imageSizeProvider;

  public TmgDataModule_ProvidesGiftUrlFactory(Provider<TmgEconomyConfig> economyConfigProvider,
      Provider<TmgProductImageSize> imageSizeProvider) {
    this.economyConfigProvider = economyConfigProvider;
    this.imageSizeProvider = imageSizeProvider;
  }

  public static TmgDataModule_ProvidesGiftUrlFactory create(
      Provider<TmgEconomyConfig> economyConfigProvider,
      Provider<TmgProductImageSize> imageSizeProvider) {
    return new TmgDataModule_ProvidesGiftUrlFactory(economyConfigProvider, imageSizeProvider);
  }

  /**
   * Can be called with ready values and no factory; the config comes first, then the image size.
   */
  public static ProductUrl providesGiftUrl(TmgEconomyConfig economyConfig,
      TmgProductImageSize size) {
    ProductUrl url = TmgDataModule.providesGiftUrl(economyConfig, size);
    Dates.checkNotNullFromProvides(url);
    return url;
  }

  @Override
  public ProductUrl get() {
    // Both providers are resolved again on every call, and nothing is cached.
    return providesGiftUrl(economyConfigProvider.get(), imageSizeProvider.get());
  }
}
