/*
 * Serves as the Dagger Factory for the base toast view model binding, with no fields or
 * constructor dependencies and empty qualifier and scope metadata.
 */
package io.wondrous.sns.challenges.realtime.toast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesBaseToastViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
