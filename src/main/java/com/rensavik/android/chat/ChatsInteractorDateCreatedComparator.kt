package com.rensavik.android.chat

import com.rensavik.android.models.net.conversation.MessageWrapper

// Orders message wrappers newest first by creation date.
class ChatsInteractorDateCreatedComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped to sort descending; a non-MessageWrapper item throws
     * ClassCastException.
     */
    override fun compare(o: T, o1: T): Int = compareValues((o1 as MessageWrapper).message.dateCreated,
            (o as MessageWrapper).message.dateCreated)
}
