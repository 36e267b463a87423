/*
 * Two suggestion kinds, separating a first response from a first message.
 */
package io.wondrous.sns.data.model.sharedchat.suggestions

enum class ChatSuggestionType {
    FIRST_RESPONSE,
    FIRST_MESSAGE
}
