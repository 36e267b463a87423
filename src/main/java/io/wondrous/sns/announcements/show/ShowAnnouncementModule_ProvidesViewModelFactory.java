/*
 * Implements Dagger's Factory interface for the show-announcement module's view-model binding,
 * carrying Dagger's qualifier and scope metadata annotations.
 */
package io.wondrous.sns.announcements.show;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShowAnnouncementModule_ProvidesViewModelFactory
        implements Factory {

    @Override
    public final Object get() {

        throw null;
    }
}
