/*
 * Supplies the challenge-completed toast's SnsTheme as a Dagger Factory. get passes the
 * completed-toast theme attribute and its overlay style to Utils.getCompositeChallengesTheme.
 */
package io.wondrous.sns.challenges.realtime.toast.completed.di;

import io.wondrous.sns.challenges.utils.Utils;

import sns.challenges.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengeCompletedModule_ProvidesSnsThemeFactory implements Factory {
    @Override
    public final Object get() {
        // Every get call asks Utils for the composite theme again, and the factory keeps no state
        // of its own between calls.
        return Utils.getCompositeChallengesTheme(R.attr.snsChallengesChallengeCompletedTheme, R.style.Sns_Challenges_ChallengeCompleted_ThemeOverlay);
    }

    public static final class InstanceHolder {
        static {
            new ChallengeCompletedModule_ProvidesSnsThemeFactory();
        }
    }
}
