package io.wondrous.sns.challenges.realtime.toast.completed.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengeCompletedModule_ProvidesBaseViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
