package io.wondrous.sns.announcements.show;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the navigation binding declared by ShowAnnouncementModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShowAnnouncementModule_ProvidesNavigationFactory
        implements Factory {

    @Override
    public final Object get() {

        throw null;
    }
}
