package io.wondrous.sns.miniprofile;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniProfileModule_ProvidesViewModelFactory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
