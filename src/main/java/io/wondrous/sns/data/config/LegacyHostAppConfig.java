/*
 * Combines several config interfaces into one host app config. It also adds feature switches that
 * have defaults, so an implementer needs to supply only giftCurrency. Most switches default to
 * false, while isSayHiEnabled defaults to true. getTopStreamerWebPage defaults to null, and
 * getFavoritesTooltipConfig falls back to the shared FavoritesTooltipConfig.DEFAULT.
 */
package io.wondrous.sns.data.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.wondrous.sns.configurations.FavoritesTooltipConfig;

@Deprecated
public interface LegacyHostAppConfig extends BroadcasterConfig, BroadcastChatConfig, FeedbackConfig, FeedConfig, LiveMarqueeConfig, NearbyMarqueeConfigOptions {


    @Deprecated
    default boolean isLeaderboardsEnabled() {
        return false;
    }

    /**
     * The only method here without a default, so every implementer must return a non-null
     * currency.
     */
    @NonNull
    String giftCurrency();

    @Deprecated
    default boolean isGuestBroadcastingEnabled() {
        return false;
    }

    @Deprecated // If not implemented, will default to false.
    default boolean isStreamSharingEnabled() {
        return false;
    }

    @Deprecated // If not implemented, will default to true.
    default boolean isSayHiEnabled() {
        return true;
    }

    @Deprecated // If not implemented, will default to false.
    default boolean isStreamerProfileAllowed() {
        return false;
    }

    @Deprecated // If not implemented, will default to false.
    default boolean isShoutoutsEnabled() {
        return false;
    }

    @Deprecated // If not implemented, will default to false.
    default boolean isStreamerSearchEnabled() {
        return false;
    }

    @Deprecated // If not implemented, will default to false.
    default boolean isInStreamLeaderboardEnabled() {
        return false;
    }

    @Deprecated // If not implemented, will default to false.
    default boolean isTopFanSectionInStreamerProfileEnabled() {
        return false;
    }

    /**
     * Callers must handle null, which is what they get whenever an implementer does not override
     * this method.
     */
    @Deprecated // If not implemented, will default to null.
    @Nullable
    default String getTopStreamerWebPage() {
        return null;
    }

    @Deprecated // If not implemented, will default to false.
    default boolean isTopStreamerEnabled() {
        return false;
    }

    /**
     * Returns the same DEFAULT object on every call, so that object is shared by all callers that
     * do not override this method.
     */
    @Deprecated // If not implemented, will default to defaults.
    default FavoritesTooltipConfig getFavoritesTooltipConfig() {
        return FavoritesTooltipConfig.DEFAULT;
    }
}
