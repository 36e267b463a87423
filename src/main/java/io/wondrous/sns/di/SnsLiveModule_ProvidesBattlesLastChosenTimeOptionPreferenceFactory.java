/*
 * Dagger-generated factory for the SnsLiveModule binding of the battles last-chosen time option
 * preference; it has no fields and needs no constructor dependencies.
 */
package io.wondrous.sns.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesBattlesLastChosenTimeOptionPreferenceFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
