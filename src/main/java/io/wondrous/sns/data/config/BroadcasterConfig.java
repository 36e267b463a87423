package io.wondrous.sns.data.config;

import io.wondrous.sns.configurations.VideoConfig;

public interface BroadcasterConfig {

    /**
     * Configures whether viewers can be messaged after broadcasting ends
     * @return true if it can, false otherwise
     */
    default boolean canSendViewersMessageAfterBroadcasting() {
        return false;
    }

    /**
     * Implementations that do not override this get VideoConfig.DEFAULT.
     */
    default VideoConfig getVideoConfig() {
        return VideoConfig.DEFAULT;
    };
}
