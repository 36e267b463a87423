/*
 * Builds a ShowAnnouncementViewModel from four injected sources: a show id, an announcement use
 * case, a profile repository and a metadata repository. The constructor only stores these sources.
 * get reads each source once per call and passes the results to the view model's constructor, so
 * every call returns a new view model.
 */
package io.wondrous.sns.announcements.show;

import io.wondrous.sns.announcements.GetAnnouncementUseCase;
import io.wondrous.sns.announcements.GetAnnouncementUseCase_Factory;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShowAnnouncementViewModel_Factory implements Factory {

    /**
     * get casts this factory's result to String, so it must yield the show id as a String or a
     * ClassCastException is thrown.
     */
    public final ShowAnnouncementModule_ProvidesShowFactory showIdProvider;
    public final GetAnnouncementUseCase_Factory getAnnouncementUseCaseProvider;
    public final Provider<SnsProfileRepository> profileProvider;
    public final Provider<MetadataRepository> metadataProvider;

    /**
     * The last two parameters are raw Provider types assigned to generically typed fields, so
     * their element types are not checked at this point.
     */
    public ShowAnnouncementViewModel_Factory(
            ShowAnnouncementModule_ProvidesShowFactory showIdProvider,
            GetAnnouncementUseCase_Factory getAnnouncementUseCaseProvider,
            Provider profileProvider,
            Provider metadataProvider) {
        this.showIdProvider = showIdProvider;
        this.getAnnouncementUseCaseProvider = getAnnouncementUseCaseProvider;
        this.profileProvider = profileProvider;
        this.metadataProvider = metadataProvider;
    }

    @Override
    public final Object get() {

        // Values are read in the view model's constructor-argument order; an exception from any
        // source stops the method before the view model is created.
        String showId = (String) showIdProvider.get();
        GetAnnouncementUseCase getAnnouncementUseCase = (GetAnnouncementUseCase) getAnnouncementUseCaseProvider.get();
        SnsProfileRepository profile = profileProvider.get();
        MetadataRepository metadata = metadataProvider.get();
        return new ShowAnnouncementViewModel(showId, getAnnouncementUseCase, profile, metadata);
    }
}
