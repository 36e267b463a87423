package io.wondrous.sns.economy.reaction;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ReactionGiftsPanelModule_ProvidesBattlesViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
