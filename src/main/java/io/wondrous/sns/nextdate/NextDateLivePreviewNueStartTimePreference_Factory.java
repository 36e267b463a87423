package io.wondrous.sns.nextdate;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory with no constructor dependencies; its value is requested through get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextDateLivePreviewNueStartTimePreference_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
