package io.wondrous.sns.liveonboarding.nue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers sets no fields, so calling it leaves the dialog unchanged.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveOnboardingNueDialog_MembersInjector implements MembersInjector<LiveOnboardingNueDialog> {
    public LiveOnboardingNueDialog_MembersInjector() {
    }

    @Override
    public void injectMembers(LiveOnboardingNueDialog liveOnboardingNueDialog) {
    }
}
