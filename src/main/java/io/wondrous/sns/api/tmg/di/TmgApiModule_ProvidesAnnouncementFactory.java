/*
 * Supplies a TmgAnnouncementApi on demand: get() takes the current Retrofit from the stored
 * provider and passes it to TmgApiModule.providesAnnouncement, returning whatever the module
 * builds.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.announcement.TmgAnnouncementApi;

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
public final class TmgApiModule_ProvidesAnnouncementFactory implements Factory<TmgAnnouncementApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesAnnouncementFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgAnnouncementApi get() {
    // No instance is cached here, so every call reads the Retrofit provider again and runs the
    // module method again.
    return providesAnnouncement(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesAnnouncementFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesAnnouncementFactory(retrofitProvider);
  }

  public static TmgAnnouncementApi providesAnnouncement(Retrofit retrofit) {
    // The static helper wraps the module call so that a null result fails here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesAnnouncement(retrofit));
  }
}
