/*
 * Two chat suggestion switches, one for first responses and one for first messages.
 */
package io.wondrous.sns.data.config

interface ChatSuggestionConfig {
    val firstResponseEnabled: Boolean

    val firstMessageEnabled: Boolean
}
