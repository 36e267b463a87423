/*
 * Dagger factory for TmgConfigRepository. It holds five providers and, on each get(), resolves
 * them in order before calling the static newInstance, which runs the repository constructor. The
 * static create() packages the providers into a factory without resolving anything. newInstance
 * builds the repository directly from ready values.
 */
package io.wondrous.sns.data;

import com.selvetor.config.ConfigService;

import io.wondrous.sns.api.tmg.common.TmgDpiSize;
import io.wondrous.sns.api.tmg.web.TmgWebApi;
import io.wondrous.sns.data.config.LegacyHostAppConfig;
import io.wondrous.sns.data.config.converter.TmgConfigConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class TmgConfigRepository_Factory implements Factory<TmgConfigRepository> {
  // This is a config-specific converter type, distinct from the TmgConverter used by the other
  // repositories in this package.
  private final Provider<TmgConfigConverter> tmgConverterProvider;

  // This dependency is typed as ConfigService from another package. The binding is looked up by
  // that type, not by the field's name.
  private final Provider<ConfigService> tmgConfigServiceProvider;

  private final Provider<LegacyHostAppConfig> appConfigProvider;

  private final Provider<TmgWebApi> webApiProvider;

  // The same TmgDpiSize binding type is also consumed by TmgGiftUrlUseCase_Factory.
  private final Provider<TmgDpiSize> dpiSizeProvider;

  public TmgConfigRepository_Factory(Provider<TmgConfigConverter> tmgConverterProvider,
      Provider<ConfigService> tmgConfigServiceProvider,
      Provider<LegacyHostAppConfig> appConfigProvider, Provider<TmgWebApi> webApiProvider,
      Provider<TmgDpiSize> dpiSizeProvider) {
    this.tmgConverterProvider = tmgConverterProvider;
    this.tmgConfigServiceProvider = tmgConfigServiceProvider;
    this.appConfigProvider = appConfigProvider;
    this.webApiProvider = webApiProvider;
    this.dpiSizeProvider = dpiSizeProvider;
  }

  @Override
  public TmgConfigRepository get() {
    // Five get() calls run left to right. A throwing provider prevents the repository constructor
    // from running.
    return newInstance(tmgConverterProvider.get(), tmgConfigServiceProvider.get(), appConfigProvider.get(), webApiProvider.get(), dpiSizeProvider.get());
  }

  public static TmgConfigRepository_Factory create(
      Provider<TmgConfigConverter> tmgConverterProvider,
      Provider<ConfigService> tmgConfigServiceProvider,
      Provider<LegacyHostAppConfig> appConfigProvider, Provider<TmgWebApi> webApiProvider,
      Provider<TmgDpiSize> dpiSizeProvider) {
    // This only wraps the providers. No dependency is resolved here.
    return new TmgConfigRepository_Factory(tmgConverterProvider, tmgConfigServiceProvider, appConfigProvider, webApiProvider, dpiSizeProvider);
  }

  public static TmgConfigRepository newInstance(TmgConfigConverter tmgConverter,
      ConfigService tmgConfigService, LegacyHostAppConfig appConfig, TmgWebApi webApi,
      TmgDpiSize dpiSize) {
    // The arguments are forwarded unchanged, in constructor order.
    return new TmgConfigRepository(tmgConverter, tmgConfigService, appConfig, webApi, dpiSize);
  }
}
