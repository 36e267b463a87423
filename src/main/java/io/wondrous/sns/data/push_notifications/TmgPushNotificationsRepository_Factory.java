/*
 * Builds TmgPushNotificationsRepository objects for Dagger from two providers, one for the
 * notifications API and one for the converter. create() wraps the providers, and each get() asks
 * both for their current values and passes them to newInstance(), which calls the constructor with
 * the API first and the converter second.
 */
package io.wondrous.sns.data.push_notifications;

import io.wondrous.sns.api.tmg.notifications.TmgNotificationsApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgPushNotificationsRepository_Factory implements Factory<TmgPushNotificationsRepository> {
  private final Provider<TmgNotificationsApi> notificationsApiProvider;

  private final Provider<TmgConverter> converterProvider;

  public TmgPushNotificationsRepository_Factory(Provider<TmgNotificationsApi> notificationsApiProvider,
      Provider<TmgConverter> converterProvider) {
    this.notificationsApiProvider = notificationsApiProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public TmgPushNotificationsRepository get() {
    // Providers are read on every call, so the lifetime the providers give their values carries
    // over unchanged; this factory keeps no instance of its own.
    return newInstance(notificationsApiProvider.get(), converterProvider.get());
  }

  public static TmgPushNotificationsRepository_Factory create(
      Provider<TmgNotificationsApi> notificationsApiProvider,
      Provider<TmgConverter> converterProvider) {
    return new TmgPushNotificationsRepository_Factory(notificationsApiProvider, converterProvider);
  }

  public static TmgPushNotificationsRepository newInstance(TmgNotificationsApi notificationsApi,
      TmgConverter converter) {
    return new TmgPushNotificationsRepository(notificationsApi, converter);
  }
}
