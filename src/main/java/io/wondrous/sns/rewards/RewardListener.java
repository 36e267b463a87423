/*
 * Lists, as an enum, the reasons a reward ad may be unavailable.
 */
package io.wondrous.sns.rewards;

public interface RewardListener {

    enum AdUnavailabilityReason {
        INITIALIZATION_FAILED,
        NO_PROVIDERS,
        VIDEO_ALREADY_PLAYING,
        AD_NOT_FOUND,
        RATE_LIMITED,
        AD_UNIT_ID_NOT_FOUND,
        AD_CLICKED
    }
}
