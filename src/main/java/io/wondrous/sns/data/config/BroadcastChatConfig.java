/*
 * The host app's broadcast chat settings, one of the groups that LegacyHostAppConfig joins.
 */
package io.wondrous.sns.data.config;

public interface BroadcastChatConfig {

    /**
     * Whether the donations overlay is on (the tools menu's buy-coins item reads it). If not
     * implemented, defaults to false.
     */
    default boolean isDonationsOverlayEnabled() {
        return false;
    }
}
