/*
 * Supplies TmgRelationsRepository objects by keeping providers for the relations API, the profile
 * API and the converter, and resolving all three only inside get(). get() delegates to
 * newInstance, so the provider path and direct construction both reach the same constructor call.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.profile.TmgProfileApi;
import io.wondrous.sns.api.tmg.relations.TmgRelationsApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TmgRelationsRepository_Factory implements Factory<TmgRelationsRepository> {
  private final Provider<TmgRelationsApi> apiProvider;

  private final Provider<TmgProfileApi> profileApiProvider;

  private final Provider<TmgConverter> converterProvider;

  public TmgRelationsRepository_Factory(Provider<TmgRelationsApi> apiProvider,
      Provider<TmgProfileApi> profileApiProvider, Provider<TmgConverter> converterProvider) {
    this.apiProvider = apiProvider;
    this.profileApiProvider = profileApiProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public TmgRelationsRepository get() {
    // Builds a fresh repository per call. The providers are asked in the order relations API,
    // profile API, converter, and an exception from any of them stops construction.
    return newInstance(apiProvider.get(), profileApiProvider.get(), converterProvider.get());
  }

  public static TmgRelationsRepository_Factory create(Provider<TmgRelationsApi> apiProvider,
      Provider<TmgProfileApi> profileApiProvider, Provider<TmgConverter> converterProvider) {
    return new TmgRelationsRepository_Factory(apiProvider, profileApiProvider, converterProvider);
  }

  // Takes ready objects, so a caller that already holds them needs no Provider wrappers.
  public static TmgRelationsRepository newInstance(TmgRelationsApi api, TmgProfileApi profileApi,
      TmgConverter converter) {
    return new TmgRelationsRepository(api, profileApi, converter);
  }
}
