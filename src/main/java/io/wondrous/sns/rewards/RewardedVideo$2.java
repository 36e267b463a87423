package io.wondrous.sns.rewards;

/**
 * A second package-private class implementing the empty RewardedVideo.ProviderListener interface.
 */
class RewardedVideo$2 implements RewardedVideo.ProviderListener {
    public RewardedVideo$2() {
        throw null;
    }
}
