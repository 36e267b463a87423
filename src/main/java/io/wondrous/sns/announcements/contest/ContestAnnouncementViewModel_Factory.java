/*
 * Dagger factory that builds a ContestAnnouncementViewModel on each get call from three sources:
 * the announcement id from the contest module's factory, a new GetAnnouncementUseCase from its
 * factory, and a ContestsRepository from a provider. The constructor takes the repository provider
 * as a raw type. The fields hold the two concrete factory classes rather than provider interfaces.
 */
package io.wondrous.sns.announcements.contest;

import io.wondrous.sns.announcements.GetAnnouncementUseCase_Factory;
import io.wondrous.sns.data.ContestsRepository;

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
public final class ContestAnnouncementViewModel_Factory implements Factory<ContestAnnouncementViewModel> {
  public final ContestAnnouncementModule_ProvidesContestFactory announcementIdProvider;

  public final GetAnnouncementUseCase_Factory getAnnouncementUseCaseProvider;

  public final Provider<ContestsRepository> contestsRepositoryProvider;

  public ContestAnnouncementViewModel_Factory(ContestAnnouncementModule_ProvidesContestFactory announcementIdProvider,
      GetAnnouncementUseCase_Factory getAnnouncementUseCaseProvider,
      Provider contestsRepositoryProvider) {
    this.announcementIdProvider = announcementIdProvider;
    this.getAnnouncementUseCaseProvider = getAnnouncementUseCaseProvider;
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  @Override
  public final ContestAnnouncementViewModel get() {
    // The id factory's result is cast to String, so it must yield a String, or this call fails
    // with a ClassCastException.
    return new ContestAnnouncementViewModel((String) announcementIdProvider.get(), getAnnouncementUseCaseProvider.get(), contestsRepositoryProvider.get());
  }
}
