/*
 * Dagger-generated factory for the SnsLiveModule mini profile view manager binding; it has no
 * fields and no dependencies.
 */
package io.wondrous.sns.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SnsLiveModule_ProvidesMiniProfileViewManagerFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
