package io.wondrous.sns.data.model.discover

/** Content types of discover items. */
enum class DiscoverContentType {
    /** Default for non-battle broadcasts */
    BROADCAST,
    /** Battles */
    BROADCAST_BATTLE,
    /** Creator */
    CREATOR,
}
