/*
 * Dagger factory that builds a new GetAnnouncementUseCase on each get call, taking the
 * AnnouncementRepository from its provider at that moment, so instances are not shared. The
 * contest view model factory holds this factory as one of its sources.
 */
package io.wondrous.sns.announcements;

import io.wondrous.sns.data.AnnouncementRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetAnnouncementUseCase_Factory implements Factory<GetAnnouncementUseCase> {
  public final Provider<AnnouncementRepository> repoProvider;

  public GetAnnouncementUseCase_Factory(Provider<AnnouncementRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public final GetAnnouncementUseCase get() {
    return new GetAnnouncementUseCase(repoProvider.get());
  }
}
