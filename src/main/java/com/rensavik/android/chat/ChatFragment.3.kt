package com.rensavik.android.chat

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavik.android.BuildConfig
import com.rensavik.android.R
import com.rensavik.android.adapter.StickersAdapter
import com.rensavik.android.bus.events.ChatChangedMessageEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.EditTextUtil
import com.rensavik.android.utils.GridSpacingItemDecoration
import com.rensavik.android.utils.ScreenUtils
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.widget.ForegroundAwareLinearLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_chat.*
import java.util.concurrent.TimeUnit

class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(), ChatContract.View, RouterProvider {

    lateinit var presenter: ChatContract.Presenter

    private val stickerAdapter by lazy {
        StickersAdapter(BuildConfig.BRANCH_STICKER_BASE_URL, StickersAdapter.StickerSize.Chat)
    }

    //region LifecycleProvidingBaseFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leave room at the top of the list for the banner ad and let the messages scroll under it.
        if (presenter.isBannerAdEnabled()) addOverScrollForBanner(64)

        addAttachmentsButton.setOnClickListener { onPlusButtonClick() }
        stickersButton.setOnClickListener { onStickersButtonClick() }
        sendMessageButton.setOnClickListener {
            presenter.onSendTextMessageClick()
            // Sending also closes the quick report card.
            closeQuickReportCard()
        }
        messageEditorTextView.setOnFocusChangeListener { edit, hasFocus -> focusChanged(edit, hasFocus) }
        messageEditorTextView.setOnEditorActionListener { entryTextView, actionId, event ->
            onEditorAction(entryTextView, actionId, event)
            // Returning true consumes every editor action, not only send.
            true
        }//send from the keyboard action
        messageEditorTextView.addTextChangedListener(object : TextWatcher {//toggle stickers/send button

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                messageEditorTextView?.let {
                    // Whitespace-only text counts as blank, so the stickers button shows instead
                    // of send.
                    if (it.text.isBlank()) {
                        stickersButton.visibility = VISIBLE
                        sendMessageButton.visibility = GONE
                    } else {
                        stickersButton.visibility = GONE
                        sendMessageButton.visibility = VISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // Reverse layout puts adapter position 0 at the bottom of the list, so "first message"
        // means the one nearest the editor.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        conversationRecyclerView.layoutManager = layoutManager
        conversationRecyclerView.setHasFixedSize(true)
        conversationRecyclerView.addOnScrollListener(ConversationScrollListener(conversationRecyclerView, this))

        val adapter = ConversationMessagesAdapter()
        // Passing true removes and recycles views held for the previous adapter. Clearing the pool
        // then stops those holders from being reused with the new adapter.
        conversationRecyclerView.swapAdapter(adapter, true)
        conversationRecyclerView.recycledViewPool.clear()

    }

    /**
     * Adds an overscroll to the recycler view to account for the banner ad.
     * @param size the size in dp
     */
    private fun addOverScrollForBanner(size: Int) {
        // Only the top padding changes. It becomes the given dp size converted to pixels, while
        // the other sides keep their current padding.
        val recyclerView = conversationRecyclerView
        recyclerView.setPadding(conversationRecyclerView.paddingLeft
                , ScreenUtils.convertDIPToPixels(context, size)
                , conversationRecyclerView.paddingRight
                , conversationRecyclerView.paddingBottom)
        // With clipping off, rows scroll through the top padding instead of being cut at its edge.
        conversationRecyclerView.setClipToPadding(false)
    }

    //endregion

    //region ChatContract.View

    private fun checkThreadAccess() {
        // Adapter notifications must come from the main looper. A call from any other thread
        // throws instead of corrupting RecyclerView state.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException("Illegal non-main thread adapter change notification");
        }
    }

    override fun onMessageAdded(position: Int) {
        // Logging before the thread check leaves a breadcrumb even when the check throws.
        Crashlytics.log(Log.INFO, TAG, "onMessageAdded($position)")
        checkThreadAccess()
        conversationRecyclerView.adapter?.let {
            it.notifyItemInserted(position)
            val layoutManager: LinearLayoutManager? = conversationRecyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.let { manager ->
                val firstItem = manager.findFirstCompletelyVisibleItemPosition()
                // Auto-scroll only if position 0 was fully visible before the insert. A user who
                // has scrolled up keeps their place.
                if (firstItem == 0) scrollToFirstMessage()
            }
        }
    }

    override fun onMessagesAdded(position: Int, count: Int) {
        Crashlytics.log(Log.INFO, TAG, "onMessagesAdded($position, $count)")
        checkThreadAccess()
        conversationRecyclerView.adapter?.let {
            it.notifyItemRangeInserted(position, count)
        }
    }

    override fun onMessageUpdated(position: Int, payload: ChatChangedMessageEvent.ChangedPropertyPayload) {
        Crashlytics.log(Log.INFO, TAG, "onMessageUpdated($position, $payload)")
        checkThreadAccess()
        conversationRecyclerView.adapter?.let {
            it.notifyItemChanged(position, payload)
        }
    }

    override fun onMessageRemoved(position: Int) {
        Crashlytics.log(Log.INFO, TAG, "onMessageRemoved($position)")
        checkThreadAccess()
        conversationRecyclerView.adapter?.let {
            it.notifyItemRemoved(position)
        }
    }

    override fun onMessagesRemoved(position: Int, count: Int) {
        Crashlytics.log(Log.INFO, TAG, "onMessagesRemoved($position, $count)")
        checkThreadAccess()
        conversationRecyclerView.adapter?.let {
            it.notifyItemRangeRemoved(position, count)
        }
    }

    override fun onMessageMoved(fromPosition: Int, toPosition: Int) {
        Crashlytics.log(Log.INFO, TAG, "onMessageMoved($fromPosition -> $toPosition)")
        checkThreadAccess()
        conversationRecyclerView.adapter?.let {
            it.notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * Either position may be null. Each non-null one is rebound, then the toolbar details and
     * options menu are refreshed.
     */
    override fun onMessageHighlighted(oldPosition: Int?, newPosition: Int?) {
        checkThreadAccess()
        oldPosition?.let { conversationRecyclerView.adapter?.notifyItemChanged(it) }
        newPosition?.let { conversationRecyclerView.adapter?.notifyItemChanged(it) }
        updateToolbarDetailsVisibility()
        invalidateOptionsMenu()
    }

    override fun showFirstMessage() {
        scrollToFirstMessage()
    }

    //endregion

    internal fun focusChanged(edit: View, hasFocus: Boolean) {
        // Gaining focus brings the newest message into view.
        if (hasFocus) scrollToFirstMessage()
    }

    internal fun onEditorAction(messageEditorTextView: TextView, actionId: Int, keyEvent: KeyEvent?) {
        if (EditTextUtil.editorActionIsSend(actionId, keyEvent)) {
            presenter.onSendTextMessageClick()
        }
    }

    private fun scrollToFirstMessage() {
        // The scroll runs 500 ms later on the main thread. By then the fragment may have been
        // destroyed, which is why isValid is checked inside the runnable.
        AndroidSchedulers.mainThread().scheduleDirect(Runnable {
            if (isValid(this@ChatFragment)) {
                conversationRecyclerView.run {
                    // No scroll when the list is empty or its layout is frozen.
                    if (adapter?.itemCount != 0 && !isLayoutFrozen)
                        scrollToPosition(0)
                }
            }
        }, 500L, TimeUnit.MILLISECONDS)
    }

    private fun onPlusButtonClick() {
        val drawer = BottomSheetDialog(requireContext())
        drawer.apply {
            // The drawer window does not interact with the soft keyboard.
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setContentView(R.layout.dialog_chat_plus_drawer)
            findViewById<ForegroundAwareLinearLayout>(R.id.chatPlusCameraButton)!!.setOnClickListener {
                presenter.onSendPhotoFromCameraClick()
                dismiss()
            }
            findViewById<ForegroundAwareLinearLayout>(R.id.chatPlusGalleryButton)!!.setOnClickListener {
                presenter.onSendPhotoFromGalleryClick()
                dismiss()
            }
            findViewById<ForegroundAwareLinearLayout>(R.id.chatPlusLocationButton)!!.setOnClickListener {
                presenter.onShareLocationClick()
                dismiss()
            }
            findViewById<ForegroundAwareLinearLayout>(R.id.chatPlusSendButton)!!.setOnClickListener {
                presenter.onSendRecentPhotoClick()
                dismiss()
            }

            findViewById<RecyclerView>(R.id.chatLastSentPhotosRecyclerView)!!.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                // Both recent-photo lists are reset each time the drawer opens, before the adapter
                // is attached. The selection therefore always starts empty.
                presenter.clearRecentPhotos()
                presenter.clearSelectedRecentPhotos()
                // Every selection change refreshes the send button in this drawer.
                adapter = RecentSentPhotosAdapter({ updateSendButton(drawer) })
            }

            // Sets the button state for the empty selection before the drawer is shown.
            updateSendButton(this)

            show()
        }
    }

    private fun updateSendButton(drawer: BottomSheetDialog) {
        // A non-empty selection swaps the minimise image for the send image and a label with the
        // selected count.
        if (presenter.getSelectedRecentPhotos().isNotEmpty()) {
            drawer.findViewById<ImageView>(R.id.chatPlusMinimiseButtonImage)!!.visibility = GONE
            drawer.findViewById<ImageView>(R.id.chatPlusSendButtonImage)!!.visibility = VISIBLE
            drawer.findViewById<TextView>(R.id.chatPlusSendButtonLabel)!!.visibility = VISIBLE
            drawer.findViewById<TextView>(R.id.chatPlusSendButtonLabel)!!.text = getString(R.string.chat_plus_drawer_send_label, presenter.getSelectedRecentPhotos().size)
        } else {
            drawer.findViewById<ImageView>(R.id.chatPlusMinimiseButtonImage)!!.visibility = VISIBLE
            drawer.findViewById<ImageView>(R.id.chatPlusSendButtonImage)!!.visibility = GONE
            drawer.findViewById<TextView>(R.id.chatPlusSendButtonLabel)!!.visibility = GONE
        }
    }

    private fun onStickersButtonClick() {
        val stickersDrawer = BottomSheetDialog(requireContext())
        stickersDrawer.apply {
            window?.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setContentView(R.layout.dialog_chat_stickers_drawer)

            findViewById<RecyclerView>(R.id.stickerListView)!!.apply {
                layoutManager = GridLayoutManager(activity as Context?, this@ChatFragment.resources.getInteger(R.integer.sticker_grid_span))
                adapter = stickerAdapter
                // The lazy adapter is shared across openings. Re-registering the listener here
                // makes a sticker click dismiss the drawer that is currently open.
                stickerAdapter.setOnStickerClickListener { sticker ->
                    presenter.onStickerClick(sticker)
                    stickersDrawer.dismiss()
                }

                val stickerPadding = this@ChatFragment.resources.getDimension(R.dimen.chat_sticker_padding).toInt()
                // The decoration goes on a freshly inflated list each time, so spacing does not
                // stack up between openings.
                addItemDecoration(GridSpacingItemDecoration(1, stickerPadding))
            }

            show()
        }
    }

    companion object {
        private const val TAG = "HornetApp"
    }

    //region Nested type: ConversationMessagesAdapter

    inner class ConversationMessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // no-op
        }

        /**
         * Always empty, so onCreateViewHolder is never reached during normal binding. That is why
         * it throws if called.
         */
        override fun getItemCount(): Int {
            return 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            throw IllegalStateException("Shouldn't call for an empty item list")
        }

    }

    //endregion

    //region Nested type: RecentSentPhotosAdapter

    inner class RecentSentPhotosAdapter(private val onSelectionChanged: () -> Unit) : RecyclerView.Adapter<RecentSentPhotoViewHolder>() {

        override fun onBindViewHolder(holder: RecentSentPhotoViewHolder, position: Int) {

        }

        /**
         * Always reports zero items, so the recent-photos strip stays empty.
         */
        override fun getItemCount(): Int {
            return 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSentPhotoViewHolder {
            return RecentSentPhotoViewHolder(TextView(parent.context))
        }
    }

    //endregion

}
