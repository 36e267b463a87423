/*
 * Shows one inbox's conversations and pages them through the presenter as the list scrolls. The
 * adapter reads its count, ids and rows straight from the presenter. The presenter calls back
 * through the observer methods, which notify the adapter and update the empty state. Paging runs
 * only between onResume and onPause, and isVisibleToUser follows that same window.
 */
package com.rensavik.android.chat

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.R
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox
import com.rensavik.android.models.net.conversation.ConversationHead
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.views.chat.ChatItem
import com.rensavik.android.views.chat.ChatItem_
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable

/**
 * The conversations of one inbox (primary, requests or all), paged as the list scrolls. A tap
 * opens the chat, a long tap offers to delete the conversation.
 */
@AndroidEntryPoint
class InboxListFragment :
    Hilt_InboxListFragment<InboxListFragment, InboxListContract.Presenter>(R.layout.fragment_inbox_list),
    InboxListContract.View,
    InboxListContract.View.ConversationListObserver {

    companion object {
        /**
         * The inbox is stored by its value string under "inbox", and the inbox property below
         * reads it back.
         */
        fun buildWith(inbox: Inbox): InboxListFragment =
            InboxListFragment().apply {
                arguments = Bundle(1).apply { putString("inbox", inbox.value) }
            }
    }

    @Suppress("unused")
    private val viewModel: InboxListViewModel by viewModels()

    private val inbox: Inbox by mainThreadLazy {
        val value = InboxListFragmentArgs.fromBundle(requireArguments()).inbox
        // A stored value that matches no Inbox falls back to ALL.
        Inbox.values().firstOrNull { it.value == value } ?: Inbox.ALL
    }

    /**
     * Lazy, so the router is only built once the fragment has an activity.
     */
    override val router: Router by mainThreadLazy {
        object : BaseRouter(requireActivity()) {}
    }

    override val presenter: InboxListContract.Presenter by mainThreadLazy {
        // The first access needs both arguments and an attached context, because it reads inbox
        // and requireContext.
        InboxListPresenter(inbox, router, this, requireContext())
    }

    /**
     * 20 rows per page; together with emptyListCount 0 these are passed to the scroll observable.
     */
    override val perPage = 20

    override val emptyListCount = 0

    override var isVisibleToUser: Boolean = false

    /**
     * Both refresh() and pagingObservable use this handler, so a swipe refresh reaches the same
     * paging stream.
     */
    private val refreshHandler = ScrollingObservable.RefreshHandler()

    /**
     * Looked up through requireView on every access, so it only works while the view exists.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.conversationRecyclerView)

    /**
     * One adapter serves the fragment's whole life and is attached again to each new view.
     */
    private val adapter = ConversationsAdapter()

    /**
     * Each access builds a new observable on the current RecyclerView.
     */
    override val pagingObservable: Observable<Int>
        get() = ScrollingObservable.getScrollObservable(recyclerView, perPage, emptyListCount, refreshHandler, presenter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is wired up before super.onViewCreated runs.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener { refresh() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
        // Paging starts and the inbox is marked seen on every resume, and onPause stops paging
        // again.
        presenter.startInboxPaging()
        presenter.markInboxAsSeen()
    }

    override fun onPause() {
        isVisibleToUser = false
        presenter.stopInboxPaging()
        super.onPause()
    }

    override fun refresh() {
        refreshHandler.refresh()
    }

    override fun updateEmptyState() {
        val empty = view?.findViewById<View>(R.id.emptyStateView) ?: return
        // The empty view shows only when the presenter has zero items; without a view, nothing
        // happens.
        empty.visibility = if (presenter.itemsCount == 0) View.VISIBLE else View.GONE
    }

    override fun onConversationListLoadStart() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
    }

    override fun onConversationListLoadEnd() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    override fun onConversationListLoadFailure(exception: Throwable, retryAction: () -> Unit) {
        // The spinner is stopped first, so a failure never leaves it running; the Snackbar's retry
        // calls retryAction.
        onConversationListLoadEnd()
        val root = view ?: return
        Snackbar.make(root, R.string.global_error_generic, Snackbar.LENGTH_LONG)
            .setAction(R.string.global_retry) { retryAction() }
            .show()
    }

    override fun onConversationDeletionSuccess(conversationHead: ConversationHead) {
        updateEmptyState()
    }

    override fun onConversationDeletionFailure(conversationHead: ConversationHead) {
        val root = view ?: return
        Snackbar.make(root, R.string.global_error_generic, Snackbar.LENGTH_SHORT).show()
    }

    override fun onNavigationTabReselected(event: NavigationTabReselectedEvent) {
        // Only a resumed inbox with a view scrolls to the top, so hidden inboxes ignore the
        // reselect.
        if (isVisibleToUser) {
            view?.let { recyclerView.smoothScrollToPosition(0) }
        }
    }

    override fun onConversationsAdded(start: Int, count: Int) {
        // For example, start 20 and count 20 inserts rows 20 to 39.
        adapter.notifyItemRangeInserted(start, count)
        updateEmptyState()
    }

    override fun onConversationsRemoved(start: Int, count: Int) {
        adapter.notifyItemRangeRemoved(start, count)
        updateEmptyState()
    }

    override fun onConversationListChanged() {
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }

    private fun confirmRemoval(conversationHead: ConversationHead) {
        // The conversation is removed only through the dialog's delete button; cancel leaves it in
        // place.
        AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
            .setMessage(R.string.chat_confirm_delete_conversation)
            .setPositiveButton(R.string.list_edit_panel_delete) { _, _ -> presenter.removeConversation(conversationHead) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private class ConversationViewHolder(val row: ChatItem) : RecyclerView.ViewHolder(row)

    /**
     * Rows come from the presenter, which reads them from the conversations repository.
     */
    private inner class ConversationsAdapter : RecyclerView.Adapter<ConversationViewHolder>() {

        init {
            // Stable ids come from presenter.getItemId, so each conversation needs its own id.
            setHasStableIds(true)
        }

        override fun getItemCount(): Int = presenter.itemsCount

        override fun getItemId(position: Int): Long = presenter.getItemId(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder =
            ConversationViewHolder(ChatItem_.build(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

        override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
            // A position with no conversation leaves the row showing what it was last bound to.
            val conversation = presenter.getConversationHead(position) ?: return
            val row = holder.row
            row.bind(conversation)
            // A null or blank display name is shown as the no-name string.
            row.findViewById<TextView>(R.id.chat_name)?.text =
                conversation.profile.displayName?.takeIf { it.isNotBlank() } ?: getString(R.string.chat_no_display_name)
            row.findViewById<TextView>(R.id.chat_message)?.text = conversation.lastMessage.getDisplayTitle()
            // Relative time at minute resolution in the abbreviated form, so a message from three
            // minutes ago shows as a short "3 min. ago" style label.
            row.findViewById<TextView>(R.id.chat_time)?.text = DateUtils.getRelativeTimeSpanString(
                conversation.lastMessage.dateCreated.toInstant().toEpochMilli(),
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
            row.findViewById<TextView>(R.id.chat_unread)?.apply {
                // The badge is hidden at zero unread, but its text is still set.
                visibility = if (conversation.unreadCount > 0) View.VISIBLE else View.GONE
                text = conversation.unreadCount.toString()
            }
            // The listeners are bound again on each bind, so taps act on the conversation now at
            // this row.
            row.setOnClickListener { presenter.openConversation(conversation) }
            row.setOnLongClickListener { confirmRemoval(conversation); true }
        }
    }
}
