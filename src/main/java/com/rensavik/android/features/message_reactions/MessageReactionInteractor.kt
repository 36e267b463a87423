/*
 * Keeps one shared instance per process that holds the API client and a cache of message reaction
 * types, which callers fill and then search by ID.
 */
package com.rensavik.android.features.message_reactions

import android.content.Context
import com.rensavik.android.models.net.reactions.MessageReactionType
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

class MessageReactionInteractor private constructor(
    val context: Context,
    val client: HornetApiClient = HornetApiClientImpl.getInstance(context)) {

    companion object {
        const val TAG = "MessageReactionInteractor"

        private var instance: MessageReactionInteractor? = null

        /**
         * Created lazily under the class lock, so the first context passed is kept and later calls
         * ignore their argument.
         */
        @Synchronized
        fun getInstance(context: Context): MessageReactionInteractor {
            if (instance == null) {
                instance = MessageReactionInteractor(context)
            }
            return instance!!
        }
    }

    val topics = emptyList<Nothing>()

    val availableReactionsTypes: ArrayList<MessageReactionType> = ArrayList()

    /**
     * Linear search that returns null when the cache is empty or no entry has a matching ID.
     */
    fun getMessageReactionType(messageReactionId: Long): MessageReactionType? = availableReactionsTypes.firstOrNull { messageReactionId == it.id }


}
