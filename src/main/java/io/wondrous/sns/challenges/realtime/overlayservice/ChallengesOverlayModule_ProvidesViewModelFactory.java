package io.wondrous.sns.challenges.realtime.overlayservice;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesOverlayModule_ProvidesViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
