package com.rensavik.android.models.net.conversation

/**
 * Represents message position within a cluster of messages
 */
enum class MessageClusteringState {

    /**
     * SINGLE is the default for a message not grouped with neighbours.
     */
    FIRST_IN_CLUSTER, MIDDLE_IN_CLUSTER, LAST_IN_CLUSTER, SINGLE;
}
