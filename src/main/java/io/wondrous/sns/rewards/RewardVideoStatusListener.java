/*
 * Callbacks to check for and show a profile roadblock, and to report that an ad video has started.
 */
package io.wondrous.sns.rewards;

public interface RewardVideoStatusListener {
    boolean requiresProfileRoadblock();

    void showProfileRoadblock();

    void onAdvVideoStarted();
}
