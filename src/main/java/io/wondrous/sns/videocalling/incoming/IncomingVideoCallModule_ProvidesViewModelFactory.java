package io.wondrous.sns.videocalling.incoming;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for the module's view model binding, marked unscoped and unqualified.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IncomingVideoCallModule_ProvidesViewModelFactory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
