package io.wondrous.sns.data.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Settings of the challenges feature: where it shows, its art, and how its alerts behave.
 */
public interface ChallengesConfig {
    boolean getEnabled();

    boolean getLivePlacementEnabled();

    boolean getBattlesPlacementEnabled();

    @Nullable
    String getAssetsBaseUrl();

    long getStatusNotificationsDurationInMs();

    boolean getOnboardingEnabled();

    boolean getProgressAlertDismissEnabled();

    boolean getCompletionAlertDismissEnabled();

    boolean getCompletionAlertClaimOnTapEnabled();

    @NonNull
    NewChallengesDecorationConfigHolder getNewChallengesDecorationConfig();
}
