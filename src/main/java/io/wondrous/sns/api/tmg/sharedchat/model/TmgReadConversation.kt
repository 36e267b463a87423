package io.wondrous.sns.api.tmg.sharedchat.model

/**
 * A conversation to mark as read, named by one of its ids.
 */
abstract class TmgReadConversation {
    abstract val id: String
}
