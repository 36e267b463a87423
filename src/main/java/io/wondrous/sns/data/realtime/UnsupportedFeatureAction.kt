package io.wondrous.sns.data.realtime

/**
 * What a client that can't show a broadcast feature or realtime message must do instead, as the
 * server's "incompatibleAction" value names it.
 */
enum class UnsupportedFeatureAction(val apiValue: String) {
    /** Go on without the feature. */
    IGNORE("ignore"),

    /** Cover the broadcast with the "update your app" state screen. */
    INCOMPATIBLE_STATE_SCREEN("incompatibleStateScreen");

    companion object {
        /** Matches [apiValue] ignoring case; null or an unknown value gives [IGNORE]. */
        @JvmStatic
        fun from(value: String?): UnsupportedFeatureAction =
            values().firstOrNull { it.apiValue.equals(value, ignoreCase = true) } ?: IGNORE
    }
}
