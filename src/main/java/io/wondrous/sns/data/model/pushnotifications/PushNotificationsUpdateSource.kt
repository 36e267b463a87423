package io.wondrous.sns.data.model.pushnotifications

/**
 * @property sourceName Source name, null for an unknown source.
 */
enum class PushNotificationsUpdateSource(val sourceName: String?) {
    FAVORITE_LIST("user-favorite-list"),
    MINI_PROFILE("user-mini-profile"),
    /**
     * UNKNOWN has no source name, so callers must handle a null sourceName.
     */
    UNKNOWN(null)
}
