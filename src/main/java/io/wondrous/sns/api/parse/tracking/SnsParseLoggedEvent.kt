package io.wondrous.sns.api.parse.tracking

import io.wondrous.sns.logger.SnsLoggedEvent

/**
 * Event logged that is specific to our Parse client implementation
 */
internal enum class SnsParseLoggedEvent(override val eventName: String): SnsLoggedEvent{
    LIVEQUERY_RETRY("LiveQuery connection retry"),
    LIVEQUERY_SUBSCRIBE_ERROR("LiveQuery subscribe error"),
    LIVEQUERY_ERROR("LiveQuery stream error")
    ;

    /**
     * The symbol is the constant's name, so renaming a constant changes what gets logged.
     */
    override val symbol: String get() = name

}
