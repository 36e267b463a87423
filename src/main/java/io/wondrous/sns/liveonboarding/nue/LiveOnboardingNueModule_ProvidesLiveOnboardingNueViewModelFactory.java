/*
 * Dagger Factory class carrying qualifier and scope metadata that stands for the NUE module's
 * LiveOnboardingNueViewModel binding.
 */
package io.wondrous.sns.liveonboarding.nue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveOnboardingNueModule_ProvidesLiveOnboardingNueViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
