/*
 * Callbacks for a reaction added to a message, or a reaction removal succeeding or failing.
 */
package com.rensavik.android.chat.reactions

interface MessageReactionBottomSheetContract {
    fun messageReactionsAdded(messageId: Int, reactionTypeId: Int)
    fun reactionRemoveFail(error: Error, reactionTypeId: Int)
    fun reactionRemoveSuccess(reactionTypeId: Int)
}
