/*
 * Creates the notifications API from a Retrofit instance. get() pulls the Retrofit from the
 * provider given at construction and passes it to providesNotificationApi(). That method wraps the
 * module call in a null check. create() is a static shortcut for the constructor.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.notifications.TmgNotificationsApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiModule_ProvidesNotificationApiFactory implements Factory<TmgNotificationsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesNotificationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgNotificationsApi get() {
    // Nothing is memoized here, so repeated get() calls repeat the provider lookup and the module
    // call.
    return providesNotificationApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesNotificationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesNotificationApiFactory(retrofitProvider);
  }

  public static TmgNotificationsApi providesNotificationApi(Retrofit retrofit) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesNotificationApi(retrofit));
  }
}
