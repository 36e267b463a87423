package io.wondrous.sns.rewards;

/**
 * Package-private implementation of RewardedVideo.ProviderListener, an interface with no methods.
 */
class RewardedVideo$1 implements RewardedVideo.ProviderListener {
    public RewardedVideo$1() {
        throw null;
    }
}
