/*
 * Immutable suggestion text keyed by an integer id, compared by value.
 */
package io.wondrous.sns.data.model.sharedchat.suggestions

data class ChatSuggestion(
    val id: Int,
    val text: String
)
