/*
 * Supplies a UserAgentInterceptor to the dependency graph: get() pulls an AppCharacteristics from
 * the stored provider and hands it to TmgApiModule.providesTmgUserAgentInterceptor. Nothing is
 * cached here, so each get() call runs the module method again.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.internal.UserAgentInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TmgApiModule_ProvidesTmgUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  /**
   * Read only when get() runs, not in the constructor.
   */
  private final Provider<AppCharacteristics> appCharacteristicsProvider;

  public TmgApiModule_ProvidesTmgUserAgentInterceptorFactory(
      Provider<AppCharacteristics> appCharacteristicsProvider) {
    this.appCharacteristicsProvider = appCharacteristicsProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    return providesTmgUserAgentInterceptor(appCharacteristicsProvider.get());
  }

  public static TmgApiModule_ProvidesTmgUserAgentInterceptorFactory create(
      Provider<AppCharacteristics> appCharacteristicsProvider) {
    return new TmgApiModule_ProvidesTmgUserAgentInterceptorFactory(appCharacteristicsProvider);
  }

  public static UserAgentInterceptor providesTmgUserAgentInterceptor(
      AppCharacteristics appCharacteristics) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get() never receive a null interceptor.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgUserAgentInterceptor(appCharacteristics));
  }
}
