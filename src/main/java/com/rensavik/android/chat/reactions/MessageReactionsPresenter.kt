/*
 * Holds the state the reactions bottom sheet and its adapter share: the message and participant
 * ids, the interactor, and the mutable list of loaded reactions. The interactor defaults to the
 * instance returned by MessageReactionInteractor.getInstance for the given context.
 */
package com.rensavik.android.chat.reactions

import android.content.Context

import com.rensavik.android.commons.components.bottom_sheet.HornetBottomSheetPresenter
import com.rensavik.android.features.message_reactions.MessageReactionInteractor
import com.rensavik.android.models.net.reactions.MessageReaction
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router

class MessageReactionsPresenter(
    context: Context,
    val view: MessageReactionBottomSheetContract,
    val router: Router,
    val messageId: String,
    val participantId: Long,
    val messageReactionInteractor: MessageReactionInteractor = MessageReactionInteractor.getInstance(
        context
    )
) : HornetBottomSheetPresenter(context, HornetApiClientImpl.getInstance(context)) {
    /**
     * The sheet appends fetched reactions to this list and removes entries by id, and the adapter
     * reads its size and items directly.
     */
    val messageReactions = arrayListOf<MessageReaction>()
}
