/*
 * Kinds of item a message can refer to, with UNKNOWN as a separate value.
 */
package io.wondrous.sns.data.model

enum class MessageReferenceType {
    UNKNOWN,
    LEVELS_STREAMER_LEVEL_UP_AWARD
}
