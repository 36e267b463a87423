/*
 * Holds the remote-config settings for rewarded video ads. These are how many videos are
 * available, the reward per video, an optional reason the feature is blocked, and the ad unit id.
 * All fields are public and final, so an instance never changes after construction.
 */
package io.wondrous.sns.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data model representing data in key of remote config.
 */
public class MopubRewardedVideoConfig {
    public final int availableVideosQuantity;
    public final int rewardValue;
    /**
     * Null when no block reason was supplied; consumers must check it before use.
     */
    @Nullable public final String blockedReason;
    @NonNull public final String adUnitId;

    public MopubRewardedVideoConfig(int availableVideosQuantity, int rewardValue,
            @Nullable String blockedReason, @NonNull String adUnitId) {
        this.availableVideosQuantity = availableVideosQuantity;
        this.rewardValue = rewardValue;
        this.blockedReason = blockedReason;
        this.adUnitId = adUnitId;
    }

    @NonNull
    @Override
    public String toString() {
        // Produces a debugging form like {availableVideosQuantity = 3, rewardValue = 10,
        // blockedReason = null , adUnitId = id}. A null reason appears as the text null because
        // StringBuilder.append writes null that way.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("availableVideosQuantity = ").append(availableVideosQuantity);
        sb.append(", rewardValue = ").append(rewardValue);
        sb.append(", blockedReason = ").append(blockedReason);
        // Note the space before this comma, which makes the output differ from the other
        // separators.
        sb.append(" , adUnitId = ").append(adUnitId);
        sb.append("}");

        return sb.toString();
    }
}
