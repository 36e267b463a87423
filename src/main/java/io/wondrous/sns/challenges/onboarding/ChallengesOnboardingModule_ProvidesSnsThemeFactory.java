/*
 * Supplies the onboarding screen's SnsTheme as a Dagger Factory. get passes the onboarding theme
 * attribute and its overlay style to Utils.getCompositeChallengesTheme.
 */
package io.wondrous.sns.challenges.onboarding;

import io.wondrous.sns.challenges.utils.Utils;

import sns.challenges.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesOnboardingModule_ProvidesSnsThemeFactory implements Factory {
    @Override
    public final Object get() {
        // Every get call asks Utils for the composite theme again, and the factory itself keeps no
        // state between calls.
        return Utils.getCompositeChallengesTheme(R.attr.snsChallengesOnboardingTheme, R.style.Sns_Challenges_Onboarding_ThemeOverlay_Vpaas);
    }

    public static final class InstanceHolder {
        static {
            new ChallengesOnboardingModule_ProvidesSnsThemeFactory();
        }
    }
}
