package io.wondrous.sns.liveonboarding.viewer;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewerFirstGiftModule_ProvidesViewerFirstGiftViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
