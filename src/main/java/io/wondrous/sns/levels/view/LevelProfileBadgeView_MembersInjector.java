package io.wondrous.sns.levels.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LevelProfileBadgeView_MembersInjector implements MembersInjector<LevelProfileBadgeView> {

    /**
     * Nothing is injected here; the call leaves the view unchanged.
     */
    @Override
    public void injectMembers(LevelProfileBadgeView instance) {
    }
}
