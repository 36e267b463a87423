/*
 * Defines the contract between the inbox list presenter and its view. The presenter exposes paged
 * conversation heads by index, together with actions on them. The view supplies the page size, a
 * paging signal and callbacks for load progress, load failures and deletions. The nested observer
 * reports the index ranges of added or removed conversations, or a change to the whole list.
 */
package com.rensavik.android.chat

import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.core.BasePresenter
import com.rensavik.android.core.BaseView
import com.rensavik.android.models.net.conversation.ConversationHead
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.ScrollingObservable

import io.reactivex.Observable

interface InboxListContract {

    /**
     * itemType holds the integer for each row kind: a conversation row or the end-of-list
     * indicator.
     */
    enum class ItemViewType(val itemType: Int) {
        INBOX(0),
        END_INDICATOR(1)
    }

    interface Presenter : BasePresenter<View>, ScrollingObservable.Delegate {
        val itemsCount: Int
        fun getItemId(itemIndex: Int): Long
        fun getConversationHead(itemIndex: Int): ConversationHead?
        val isLoading: Boolean
        var hasMadeRequests: Boolean
        fun removeConversation(conversationHead: ConversationHead)
        fun startInboxPaging()
        fun stopInboxPaging()
        fun openConversation(conversationHead: ConversationHead)
        fun openGuysGrid()
        fun markAllAsRead()
        fun markInboxAsSeen()
    }

    interface View : BaseView, RouterProvider {
        fun onConversationDeletionSuccess(conversationHead: ConversationHead)
        fun onConversationDeletionFailure(conversationHead: ConversationHead)

        fun onNavigationTabReselected(event: NavigationTabReselectedEvent)

        val perPage: Int

        var isVisibleToUser: Boolean

        val pagingObservable: Observable<Int>

        fun onConversationListLoadStart()
        fun onConversationListLoadEnd()

        /**
         * retryAction lets the view run the failed load again.
         */
        fun onConversationListLoadFailure(exception: Throwable, retryAction: () -> Unit)

        val emptyListCount: Int

        fun refresh()

        fun updateEmptyState()

        interface ConversationListObserver {
            fun onConversationsAdded(start: Int, count: Int)
            fun onConversationsRemoved(start: Int, count: Int)
            fun onConversationListChanged()
        }
    }
}
