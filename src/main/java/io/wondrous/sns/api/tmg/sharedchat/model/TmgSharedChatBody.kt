package io.wondrous.sns.api.tmg.sharedchat.model

/**
 * The body of a shared-chat message; its kind follows the message's type.
 */
sealed class TmgSharedChatBody
