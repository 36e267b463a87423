/*
 * Three fixed suggestion contexts, in ordinal order CHAT, MATCH, PROFILE.
 */
package io.wondrous.sns.data.model.sharedchat.suggestions

enum class ChatSuggestionContext {
    CHAT,
    MATCH,
    PROFILE
}
