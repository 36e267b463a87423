package io.wondrous.sns.data.config

/**
 * The kinds of followers/favorites tab, by their config values; a value no tab knows is UNKNOWN.
 */
enum class FeedType(val value: String) {
    DISCOVERY("discovery"),
    FOLLOWERS("followers"),
    MY_FAVORITES("favorites"),
    UNKNOWN("");

    companion object {
        @JvmStatic
        fun from(value: String?): FeedType =
            values().firstOrNull { it != UNKNOWN && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
