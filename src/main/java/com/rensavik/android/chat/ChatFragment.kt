/*
 * Shows one conversation: a bottom-anchored message list, a text editor with send and sticker
 * buttons, bottom sheets for attachments and stickers, cards above the list, and an options menu
 * that changes while a message is highlighted. The fragment is the passive view of a ChatPresenter
 * built in onCreate. The message adapter asks the presenter for the item count, view types and
 * binding, and the presenter reports list changes back through the onMessage callbacks, which
 * notify the adapter on the main thread. Each message kind has a nested view holder that
 * implements a contract view; the presenter fills it in, choosing bubble shapes, timestamps,
 * errors and read indicators. Saved state, activity results and permission results go to the
 * presenter first, and views are looked up by id on each use, so they can only be reached while
 * the fragment has a view.
 */
package com.rensavik.android.chat

import android.content.ClipData
import dagger.hilt.android.AndroidEntryPoint
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavik.android.BuildConfig
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.adapter.StickersAdapter
import com.rensavik.android.adapter.StickersAdapter_
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.AnalyticsScrollHelper
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.profileId
import com.rensavik.android.bus.events.ChatChangedMessageEvent
import com.rensavik.android.commons.components.LongClickSafeTextView
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.CustomLinkMovementMethod
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.utils.EditTextUtil
import com.rensavik.android.utils.GridSpacingItemDecoration
import com.rensavik.android.utils.OptionsMenuUtils
import com.rensavik.android.utils.ScreenUtils
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.obtainSelectableItemBackground
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.views.RoundedEdgeMapView
import com.rensavik.android.views.chat.ChatToolbar
import com.rensavik.android.views.chat.ChatToolbar_
import com.rensavik.android.widget.ContentLoadingProgressView
import com.rensavik.android.widget.ForegroundAwareImageView
import com.rensavik.android.widget.ForegroundAwareLinearLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiPredicate
import java.io.File
import java.util.concurrent.TimeUnit

/** Maximum number of recent photos the user can select. */
const val MAX_RECENT_PHOTO = 10

/**
 * Tag for the Crashlytics breadcrumbs written by the adapter notifications and by the private
 * photo toggle when it is pressed too early.
 */
private const val TAG = "HornetApp"

/**
 * Fragment controller for the chat view.
 */
@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment<ChatFragment, ChatContract.Presenter>(R.layout.fragment_chat_user), ChatContract.View, RouterProvider {

    companion object {

        /**
         * Chooses which step of the card chain checkChatCards runs. DEFAULT checks the email
         * verification state. When sending is allowed, that step calls EMAIL_VERIFICATION, which
         * builds the quick report card. When the member does not qualify for that card, it calls
         * POSSIBLE_SPAMMER, which adds nothing and ends the chain.
         */
        enum class ChatCard {
            DEFAULT,
            EMAIL_VERIFICATION,
            POSSIBLE_SPAMMER
        }

        /**
         * Creates the chat for one member and stores the id in the arguments bundle under
         * "memberId". The memberId property is read through fragmentLongArg with 0 as its default.
         * The arguments must be in place before onCreate runs, because onCreate builds the
         * presenter from memberId.
         */
        fun buildWith(memberId: Long): ChatFragment {
            val fragment = ChatFragment()
            // A capacity of one fits the single entry stored below.
            val bundle = Bundle(1)
            bundle.putLong("memberId", memberId)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Receives the positions of premium rows that are fully on screen; OnViewCreatedScrollListener
     * fills it on each scroll event.
     */
    val analyticsScrollHelper = AnalyticsScrollHelper()

    /**
     * Whether the chat is on screen (resumed); scroll analytics are only counted then.
     */
    val isFragmentShowing: Boolean
        get() = isResumed

    /**
     * Page size handed to ScrollingObservable each time pagingObservable is read.
     */
    override val perPage = 20

    /**
     * Nothing in this class assigns it after its initial 0, so the scroll observable and the
     * distinct filter in pagingObservable both work with 0.
     */
    override var emptyListCount = 0
        private set

    /**
     * Set in onCreate before anything else uses it. The adapter, the menu callbacks and the row
     * click listeners all go through it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ChatContract.Presenter

    /**
     * The one confirmation dialog held at a time: remove chat, delete message or block member.
     * Each of those builders dismisses the previous dialog before replacing it, and onDestroy
     * dismisses whatever is left so no dialog window outlives the fragment.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Comes from fragmentLongArg with a default of 0; the presenter, the toolbar tap and the quick
     * report card all use this same id.
     */
    val memberId: Long by fragmentLongArg(0L)
    /**
     * Lives as long as the fragment and is passed to every observable that pagingObservable
     * builds; refreshChat calls refresh on this same instance.
     */
    private val refreshHandler = ScrollingObservable.RefreshHandler()

    /**
     * Built on first use and then kept, so every sticker sheet shares one adapter.
     * onStickersLoaded replaces its contents, and each sheet that opens sets a new click listener
     * on it that dismisses that sheet.
     */
    private val stickerAdapter: StickersAdapter by mainThreadLazy {
        StickersAdapter_.getInstance_(context)
    }

    /**
     * ChatRouterLambda creates it on first use. That throws IllegalStateException if the hosting
     * activity is not a RouterProvider, so the first route must be opened while the fragment is
     * attached to such an activity.
     */
    override val router: Router by mainThreadLazy(ChatRouterLambda(this))

    /**
     * Each read builds a new observable over the current list. The BiPredicate tells
     * distinctUntilChanged when two values count as equal: values above emptyListCount are dropped
     * when they repeat, while values at or below it are never treated as equal and always pass.
     * With emptyListCount 0, the sequence 0, 0, 2, 2, 3 emits 0, 0, 2, 3.
     */
    override val pagingObservable: Observable<Int>
        get() {
            val recyclerView = conversationRecyclerView
            return ScrollingObservable.getScrollObservable(recyclerView, perPage, emptyListCount, refreshHandler, presenter)
                    .distinctUntilChanged(BiPredicate { t1, t2 ->
                        if (!(t1 <= emptyListCount && t2 <= emptyListCount)) t1 == t2 else false
                    })
        }

    /**
     * Reading gives the editor's current text, or an empty string when it has none. Setting
     * replaces the editor contents, which also fires the text watcher that swaps the sticker and
     * send buttons.
     */
    override var messageEditorText: String
        get() = messageEditorTextView.text?.toString() ?: ""
        set(value) {
            messageEditorTextView.setText(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before state is restored below. onViewStateRestored later
        // passes the same bundle again, so the presenter's restore sees it twice when the view is
        // recreated. The presenter's context is the hosting activity (it asks the chat activity for
        // the device's location and banners); the fragment's own context is Hilt's wrapper.
        presenter = ChatPresenter(memberId, requireActivity())
        // Without this, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // called.
        setHasOptionsMenu(true)

        savedInstanceState?.let {
            presenter.onRestoreInstanceState(it)
        }
    }

    /**
     * Inflates one of two menus: the message actions while a message is highlighted, the chat
     * actions otherwise. Clearing first stops items of the other menu from surviving when
     * invalidateOptionsMenu rebuilds the menu after the highlight changes.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        if (presenter.highlightedMessage != null)
            inflater.inflate(R.menu.menu_chat_message, menu)
        else
            inflater.inflate(R.menu.menu_chat, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Trims and relabels the inflated menu from presenter state. While the fragment is not valid
     * it changes nothing and only calls super.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if (isValid()) {
            if (presenter.highlightedMessage != null) {
                // message options
                if (!presenter.canCopyHighlightedMessage())
                    menu.removeItem(R.id.action_copy_message)
                // Delete stays only when the presenter allows it and the session settings enable
                // DELETE_MESSAGE. apply returns its non-null receiver, so the elvis branch runs
                // only when there is no session or no settings, and the item is then removed as
                // well.
                if (presenter.canDeleteHighlightedMessage()) {
                    HornetApiClientImpl.getInstance(requireContext()).sessionKernel.session?.settings?.apply {
                        if (!hasFeatureEnabled(SessionData.Session.Settings.Feature.DELETE_MESSAGE))
                            menu.removeItem(R.id.action_delete_message)
                    } ?: menu.removeItem(R.id.action_delete_message)
                } else {
                    menu.removeItem(R.id.action_delete_message)
                }
            } else {
                // While sending is disabled, the chat menu is emptied and the method returns
                // before super.onPrepareOptionsMenu is called.
                when (presenter.isSendingDisabled) {
                    true -> {
                        menu.clear()
                        return
                    }
                    else -> {}
                }
                // standard chat menu options

                // private photos
                when (presenter.hasMemberGotAccessToMyPrivatePhotos) {
                    // The toggle follows whether the member can see my private photos. true offers
                    // reject with the unlocked icon, false offers grant with the locked icon, and
                    // onOptionsItemSelected acts on the same three cases.
                    true -> {
                        menu.findItem(R.id.action_toggle_access)?.apply {
                            setTitle(R.string.chat_messaging_photo_access_reject)
                            setIcon(R.drawable.ic_facelift_unlock)
                        }
                    }
                    false -> {
                        menu.findItem(R.id.action_toggle_access)?.apply {
                            setTitle(R.string.chat_messaging_photo_access_grant)
                            setIcon(R.drawable.ic_facelift_lock)
                        }
                    }
                    // Null means the access state has not arrived yet. The item stays hidden until
                    // a later menu rebuild, such as the one from onAccessToPrivatePhotosChange,
                    // runs with a value.
                    null -> {
                        menu.findItem(R.id.action_toggle_access)?.apply {
                            isVisible = false
                        }
                    }
                }
                // The gallery item's title follows memberPrivatePhotoAccess: the pending title for
                // PENDING, the open title for GRANTED, and the request title for both NONE and
                // REJECTED. When the value is null the item is hidden instead.
                presenter.memberPrivatePhotoAccess?.also { access ->
                    when (access) {
                        FullMemberWrapper.PhotosAccess.PENDING -> menu.findItem(R.id.action_open_private_gallery)
                                ?.setTitle(R.string.profile_open_private_gallery_pending)
                        FullMemberWrapper.PhotosAccess.GRANTED -> menu.findItem(R.id.action_open_private_gallery)
                                ?.setTitle(R.string.profile_open_private_gallery)
                        FullMemberWrapper.PhotosAccess.NONE,
                        FullMemberWrapper.PhotosAccess.REJECTED -> menu.findItem(R.id.action_open_private_gallery)
                                ?.setTitle(R.string.profile_open_private_gallery_request)
                    }
                } ?: menu.findItem(R.id.action_open_private_gallery)?.apply {
                    isVisible = false
                }
                OptionsMenuUtils.setMenuItemColour(resources, menu.findItem(R.id.action_remove_chat), R.color.md_red_500)
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Returns true for each item it recognises, even when the chosen branch does nothing. It
     * returns false for anything else, so other menu handlers still get those items.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_copy_message -> {
                presenter.copyHighlightedMessage()
                return true
            }
            R.id.action_delete_message -> {
                showMessageDeleteConfirmationDialog()
                return true
            }
            R.id.action_open_private_gallery -> {
                // GRANTED opens the gallery, NONE or REJECTED sends an access request, and PENDING
                // or a null value does nothing while the click is still consumed.
                when (presenter.memberPrivatePhotoAccess) {
                    FullMemberWrapper.PhotosAccess.GRANTED -> presenter.onOpenPrivateGalleryClick()
                    FullMemberWrapper.PhotosAccess.NONE,
                    FullMemberWrapper.PhotosAccess.REJECTED -> presenter.onRequestPrivatePhotoAccessClick()
                    else -> {}
                }
                return true
            }
            R.id.action_toggle_access -> {
                // A null state means the presenter has not loaded the access yet, so the click is
                // only logged.
                when (presenter.hasMemberGotAccessToMyPrivatePhotos) {
                    true -> presenter.onRevokePrivatePhotoAccessClick()
                    false -> presenter.onGrantPrivatePhotoAccessClick()
                    null -> Crashlytics.log(Log.DEBUG, TAG, "Too early to toggle private photos access")
                }
                return true
            }
            R.id.action_refresh_chat -> {
                refreshChat()
                return true
            }
            R.id.action_remove_chat -> {
                showConfirmationDialog()
                return true
            }
            else -> return false
        }
    }

    /**
     * Makes the activity rebuild its menu, which runs onCreateOptionsMenu and onPrepareOptionsMenu
     * again so they reflect the current highlight, sending and access state.
     */
    override fun invalidateOptionsMenu() {
        ActivityCompat.invalidateOptionsMenu(activity)
    }

    /**
     * Puts the text on the clipboard as a plain-text clip. The error toast shows only when there
     * is no activity or the clipboard service is missing. If the service is not a
     * ClipboardManager, the call does nothing and no toast appears.
     */
    override fun copyTextMessage(text: String) {
        activity?.getSystemService(Context.CLIPBOARD_SERVICE)?.apply {
            val clipData = ClipData.newPlainText("Hornet", text)
            (this as? ClipboardManager)?.setPrimaryClip(clipData)
        } ?: run {
            Toast.makeText(context, getString(R.string.global_error_generic), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns true after clearing a message highlight, so one back press ends the message
     * selection instead of leaving the screen; false means there was nothing to clear.
     */
    fun handleBackPress(): Boolean {
        return if (presenter.highlightedMessage != null) {
            presenter.cancelMessageHighlight()
            true
        } else {
            false
        }
    }

    /**
     * Calls refresh on the handler that every pagingObservable was built with.
     */
    override fun refreshChat() {
        refreshHandler.refresh()
    }

    /**
     * Toasts the inbox the chat moved to, naming PRIMARY or REQUESTS and using the all-inbox label
     * for any other value.
     */
    override fun onInboxChanged(inbox: ChatsInteractor.Companion.Inbox) {
        Toast.makeText(context, getString(R.string.inbox_chat_changed, when (inbox) {
            ChatsInteractor.Companion.Inbox.PRIMARY -> getString(R.string.inbox_primary)
            ChatsInteractor.Companion.Inbox.REQUESTS -> getString(R.string.inbox_request)
            else -> getString(R.string.inbox_all)
        }), Toast.LENGTH_SHORT).show()
    }

    /**
     * Asks before removing the whole conversation. Only the positive button calls
     * onRemoveChatClick; cancel or back just close the dialog.
     */
    private fun showConfirmationDialog() {
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.chat_confirm_delete_conversation)
                .setCancelable(true)
                .setPositiveButton(R.string.list_edit_panel_delete) { _, _ ->
                    presenter.onRemoveChatClick()
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
        // The positive button exists only once the dialog is shown, so it is tinted red from the
        // show listener. The delete-message dialog below does the same.
        alertDialog?.setOnShowListener {
            alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.md_red_900))
            }
        }
        alertDialog?.show()
    }

    override fun onDestroy() {
        alertDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Same dialog pattern as the remove chat confirmation, but the positive button calls
     * deleteHighlightedMessage, so it acts on whatever message is highlighted when the button is
     * pressed.
     */
    private fun showMessageDeleteConfirmationDialog() {
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.chat_message_delete_notify)
                .setCancelable(true)
                .setPositiveButton(R.string.list_edit_panel_delete) { _, _ ->
                    presenter.deleteHighlightedMessage()
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
        alertDialog?.setOnShowListener {
            alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.md_red_900))
            }
        }
        alertDialog?.show()
    }

    /**
     * The presenter handles its own request codes first and returns true for them; only results it
     * does not claim reach the fragment's default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!presenter.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Permission results follow the same rule as activity results: the presenter goes first, and
     * the default handling runs only when it returns false.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (!presenter.onRequestPermissionsResult(requestCode, permissions, grantResults))
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The presenter writes its state into the same bundle before super saves the fragment's own
     * state; onCreate and onViewStateRestored read it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs after onViewCreated, so the restored presenter state arrives once the adapter and the
     * listeners are in place.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            presenter.onRestoreInstanceState(it)
        }
    }


    // Views of fragment_chat_user, looked up on each use.
    private val conversationRecyclerView: RecyclerView
        get() = requireView().findViewById(R.id.conversationRecyclerView)
    /**
     * requireView throws IllegalStateException outside the span between onCreateView and
     * onDestroyView. These views, and every method that uses them, therefore work only while the
     * fragment has a view.
     */
    private val messageEditorTextView: EditText
        get() = requireView().findViewById(R.id.messageEditorTextView)
    private val addAttachmentsButton: View
        get() = requireView().findViewById(R.id.addAttachmentsButton)
    private val stickersButton: View
        get() = requireView().findViewById(R.id.stickersButton)
    private val sendMessageButton: View
        get() = requireView().findViewById(R.id.sendMessageButton)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leave room at the top of the list for the banner ad and let the messages scroll under it.
        if (presenter.isBannerAdEnabled) addOverScrollForBanner(64)

        // The plus button opens the attachments sheet and the sticker button opens the sticker
        // sheet; each click builds a new sheet.
        addAttachmentsButton.setOnClickListener { onPlusButtonClick() }
        stickersButton.setOnClickListener { onStickersButtonClick() }
        // Sending also closes the quick report card if one is showing. That records the member as
        // approved and scrolls the list back to position 0.
        sendMessageButton.setOnClickListener {
            presenter.onSendTextMessageClick()
            closeQuickReportCard()
        }
        // Gaining focus in the editor scrolls to position 0 after the delay in
        // scrollToFirstMessage.
        messageEditorTextView.setOnFocusChangeListener { edit, hasFocus -> focusChanged(edit, hasFocus) }
        // The listener always returns true, so every editor action is consumed. Only actions that
        // EditTextUtil counts as send actually send the message.
        messageEditorTextView.setOnEditorActionListener { entryTextView, actionId, event ->
            onEditorAction(entryTextView, actionId, event)
            true
        }//send from the keyboard action
        messageEditorTextView.addTextChangedListener(object : TextWatcher {//toggle stickers/send button

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                messageEditorTextView?.let {
                    // Blank text, including whitespace-only text such as three spaces, shows the
                    // sticker button. Any other character shows send in its place, so the send
                    // button is on screen only for non-blank text.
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

        // reverseLayout draws position 0 at the bottom, next to the editor, so scrolling to
        // position 0 shows the bottom end of the conversation.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        conversationRecyclerView.layoutManager = layoutManager
        // Declares that adapter changes do not change the RecyclerView's own size, so an item
        // update does not make it measure itself again.
        conversationRecyclerView.setHasFixedSize(true)
        // Reports premium rows to scroll analytics on every scroll event.
        conversationRecyclerView.addOnScrollListener(OnViewCreatedScrollListener(conversationRecyclerView, this))

        val adapter = ConversationMessagesAdapter()
        // swapAdapter with true removes and recycles any existing item views. Clearing the pool
        // drops holders left from an earlier adapter, so none is reused with the new one.
        conversationRecyclerView.swapAdapter(adapter, true)
        conversationRecyclerView.recycledViewPool.clear()

    }

    /**
     * Adds an overscroll to the recycler view to account for the banner ad.
     * @param size the size in dp
     */
    private fun addOverScrollForBanner(size: Int) {
        val recyclerView = conversationRecyclerView
        // Only the top padding changes; the other sides keep their current values.
        recyclerView.setPadding(conversationRecyclerView.paddingLeft
                , ScreenUtils.convertDIPToPixels(requireContext(), size)
                , conversationRecyclerView.paddingRight
                , conversationRecyclerView.paddingBottom)
        conversationRecyclerView.setClipToPadding(false)
    }

    private fun checkThreadAccess() {
        // Every adapter notification below calls this first, because RecyclerView must be notified
        // on the main thread; a call from any other thread throws.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException("Illegal non-main thread adapter change notification");
        }
    }

    /**
     * Notifies one inserted row and jumps to position 0 only if position 0 was fully visible. The
     * layout has not run for the insert yet, so the check reads the previous frame. A reader
     * already at the bottom follows the new message, while one scrolled up, with first visible
     * position 7 say, stays where they are.
     */
    override fun onMessageAdded(position: Int) {
        Crashlytics.log(Log.INFO, TAG, "onMessageAdded($position)")
        checkThreadAccess()
        conversationRecyclerView.adapter?.let {
            it.notifyItemInserted(position)
            val layoutManager: LinearLayoutManager? = conversationRecyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.let { manager ->
                val firstItem = manager.findFirstCompletelyVisibleItemPosition()
                if (firstItem == 0) scrollToFirstMessage()
            }
        }
    }

    /**
     * Unlike a single insertion, a range insertion never scrolls the list; position and count go
     * to the adapter unchanged.
     */
    override fun onMessagesAdded(position: Int, count: Int) {
        Crashlytics.log(Log.INFO, TAG, "onMessagesAdded($position, $count)")
        checkThreadAccess()
        conversationRecyclerView.adapter?.let {
            it.notifyItemRangeInserted(position, count)
        }
    }

    /**
     * The payload reaches the payload overload of onBindViewHolder, which passes it on to the
     * presenter together with the row.
     */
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
     * Rebinds the row that lost the highlight and the row that gained it; either position may be
     * null and is then skipped. The toolbar and the menu are refreshed afterwards, since both
     * depend on whether a message is highlighted.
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

    internal fun focusChanged(edit: View, hasFocus: Boolean) {
        // Only gaining focus scrolls; losing it changes nothing.
        if (hasFocus) scrollToFirstMessage()
    }

    internal fun onEditorAction(messageEditorTextView: TextView, actionId: Int, keyEvent: KeyEvent?) {
        // Called for every editor action; anything that EditTextUtil does not count as send is
        // ignored here.
        if (EditTextUtil.editorActionIsSend(actionId, keyEvent)) {
            presenter.onSendTextMessageClick()
        }
    }

    /**
     * Scrolls to position 0 after 500 ms on the main thread. The fragment is checked again when
     * the task runs, since it may have lost its view meanwhile. The scroll is skipped when the
     * list has no items or its layout is frozen.
     */
    private fun scrollToFirstMessage() {
        AndroidSchedulers.mainThread().scheduleDirect(Runnable {
            if (this@ChatFragment.isValid()) {
                conversationRecyclerView.run {
                    if (adapter?.itemCount != 0 && !isLayoutFrozen)
                        scrollToPosition(0)
                }
            }
        }, 500L, TimeUnit.MILLISECONDS)
    }

    private fun onPlusButtonClick() {
        // Opens a new attachments sheet on each click. Each of the camera, gallery, location and
        // send options calls the presenter and then dismisses the sheet.
        val drawer = BottomSheetDialog(requireContext())
        drawer.apply {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setContentView(R.layout.dialog_chat_plus_drawer)
            // The !! operators require these ids in dialog_chat_plus_drawer; a missing one throws
            // NullPointerException when the sheet opens.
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
                // Both of the presenter's recent-photo lists are cleared before the adapter is
                // attached, so the adapter's first count and the send button start from the
                // cleared state.
                presenter.clearRecentPhotos()
                presenter.clearSelectedRecentPhotos()
                // The callback checks the send button again after each tap on a recent photo.
                adapter = RecentSentPhotosAdapter({ updateSendButton(drawer) })
            }

            // Sets the starting state of the bottom button before the sheet is shown.
            updateSendButton(this)

            show()
        }
    }

    /**
     * Switches the sheet's bottom button between minimise and send. With any photo selected, the
     * minimise image is hidden and the send image and label are shown; with none, only the
     * minimise image shows, and the old label text stays hidden.
     */
    private fun updateSendButton(drawer: BottomSheetDialog) {
        if (presenter.selectedRecentPhotos.isNotEmpty()) {
            drawer.findViewById<ImageView>(R.id.chatPlusMinimiseButtonImage)!!.visibility = GONE
            drawer.findViewById<ImageView>(R.id.chatPlusSendButtonImage)!!.visibility = VISIBLE
            drawer.findViewById<TextView>(R.id.chatPlusSendButtonLabel)!!.visibility = VISIBLE
            // The label is formatted with the selection size, so with 3 photos selected its
            // placeholder is filled with 3.
            drawer.findViewById<TextView>(R.id.chatPlusSendButtonLabel)!!.text = getString(R.string.chat_plus_drawer_send_label, presenter.selectedRecentPhotos.size)
        } else {
            drawer.findViewById<ImageView>(R.id.chatPlusMinimiseButtonImage)!!.visibility = VISIBLE
            drawer.findViewById<ImageView>(R.id.chatPlusSendButtonImage)!!.visibility = GONE
            drawer.findViewById<TextView>(R.id.chatPlusSendButtonLabel)!!.visibility = GONE
        }
    }

    private fun onStickersButtonClick() {
        // Builds a new sticker sheet over the shared stickerAdapter on each click.
        val stickersDrawer = BottomSheetDialog(requireContext())
        stickersDrawer.apply {
            window?.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setContentView(R.layout.dialog_chat_stickers_drawer)

            findViewById<RecyclerView>(R.id.stickerListView)!!.apply {
                // The column count comes from the sticker_grid_span resource, so it can differ
                // between resource configurations.
                layoutManager = GridLayoutManager(requireContext(), this@ChatFragment.resources.getInteger(R.integer.sticker_grid_span))
                adapter = stickerAdapter
                // The listener replaces the one left by an earlier sheet, so a picked sticker
                // dismisses only the sheet that is open now.
                stickerAdapter.setOnStickerClickListener { sticker ->
                    presenter.onStickerClick(sticker)
                    stickersDrawer.dismiss()
                }

                val stickerPadding = this@ChatFragment.resources.getDimension(R.dimen.chat_sticker_padding).toInt()
                // The spacing decoration is added to this sheet's new RecyclerView, so decorations
                // do not pile up across openings.
                addItemDecoration(GridSpacingItemDecoration(1, stickerPadding))
            }

            show()
        }
    }

    /**
     * Hides the profile photo and the title while a message is highlighted and shows them again
     * once it is cleared. INVISIBLE keeps their space in the toolbar, so the layout does not shift
     * between the two states.
     */
    override fun updateToolbarDetailsVisibility() {
        if (presenter.highlightedMessage != null) {
            val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
            toolbar.findViewById<View>(R.id.profile_photo_thumbnail_frame)?.visibility = View.INVISIBLE
            toolbar.findViewById<View>(R.id.chat_toolbar_title_wrapper)?.visibility = View.INVISIBLE
        } else {
            val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
            toolbar.findViewById<View>(R.id.profile_photo_thumbnail_frame)?.visibility = View.VISIBLE
            toolbar.findViewById<View>(R.id.chat_toolbar_title_wrapper)?.visibility = View.VISIBLE
        }
    }

    private fun initToolbar(member: ConversationMessages.Member): ChatToolbar? {
        // The ChatToolbar lives inside the activity's toolbar rather than this fragment's view, so
        // it is found through requireActivity.
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)

        // An existing ChatToolbar found by profile_image is rebound and reused. Otherwise a new
        // one is built and given that id, so later calls find it. Tapping it opens the member's
        // profile and logs the tap.
        val profileToolbar = (toolbar.findViewById<View>(R.id.profile_image) as? ChatToolbar ?: ChatToolbar_.build(activity))?.apply {
            id = R.id.profile_image
            bind(member)
            gravity = Gravity.START
            setOnClickListener {
                router.openProfileViewer(memberId, false, null, MemberListId.Single(memberId), 0, memberId)
                Analytics.log(EventIn.Chat.TapOnGuy(being(profileId, memberId)))
            }
        }

        // Clearing the title leaves the custom view as the toolbar's only title content.
        toolbar.title = null
        // The view is added only when it has no parent, so binding the member again never adds a
        // second copy.
        if (profileToolbar?.parent == null) toolbar.addView(profileToolbar)
        toolbar.invalidate()

        return profileToolbar
    }

    fun checkChatCards(chatCard: ChatCard = ChatCard.DEFAULT) {
        // Each step either shows a card or moves the chain on; DEFAULT is the entry point used by
        // bindConversationMember and by the posted rebuild in onSendingDisabledStateChange.
        when (chatCard) {
            ChatCard.DEFAULT -> initVerificationCard()
            ChatCard.EMAIL_VERIFICATION -> initQuickReportCard()
            ChatCard.POSSIBLE_SPAMMER -> {}
        }
    }

    private fun initQuickReportCard() {
        // The holder is emptied first, so only one card is ever shown. With no member yet it stays
        // empty.
        requireView().findViewById<LinearLayout>(R.id.cardHolder).removeAllViews()

        val member = presenter.member
        if (member != null) {
            // The card appears only when isPossibleSpammer is true and isSpammerApproved is not
            // true; a null for either counts as not a spammer and as not yet approved
            // respectively.
            if ((presenter.isPossibleSpammer == true) && presenter.isSpammerApproved != true) {
                // With attachToRoot true, inflate returns the holder itself, so the lookups inside
                // search the holder, which now contains only this card.
                LayoutInflater.from(context).inflate(R.layout.chat_quick_report_card, requireView().findViewById(R.id.cardHolder), true)?.apply {
                    context?.run {
                        // The member's thumbnail is loaded circle-cropped with a cross-fade and
                        // falls back to the user placeholder on error.
                        GlideApp.with(this)
                                .load(member.thumbnailUrl)
                                .error(R.mipmap.placeholder_user)
                                .circleCrop()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(findViewById<ImageView>(R.id.reportCardMemberImage))
                    }

                    // The three buttons open the member's profile, close the card, or open the
                    // block confirmation dialog.
                    findViewById<TextView>(R.id.reportCardViewProfileButton)?.setOnClickListener {
                        router.openProfileViewer(memberId, false, null, MemberListId.Single(memberId), 0, memberId)
                    }
                    findViewById<ImageView>(R.id.reportCardCloseButton)?.setOnClickListener { closeQuickReportCard() }
                    findViewById<TextView>(R.id.reportCardReportAsSpamButton)?.setOnClickListener { blockMember() }
                }
            } else {
                checkChatCards(ChatCard.POSSIBLE_SPAMMER)
            }
        }
    }



    fun closeQuickReportCard() {
        // Does nothing when the holder is empty. Otherwise it removes whatever card is shown,
        // whether a report card or an email card.
        requireView().findViewById<LinearLayout>(R.id.cardHolder)?.run {
            if (childCount > 0) {
                requireView().findViewById<LinearLayout>(R.id.cardHolder).removeAllViews()
                // The presenter is told to add the member to its approved spammer ids before the
                // list scrolls back to position 0.
                presenter.addApprovedSpammerId()
                requireView().findViewById<RecyclerView>(R.id.conversationRecyclerView).scrollToPosition(0)
            }
        }
    }

    private fun initVerificationCard() {
        // First step of the card chain: it rebuilds the holder from isSendingDisabled.
        requireView().findViewById<LinearLayout>(R.id.cardHolder).removeAllViews()

        when (presenter.isSendingDisabled) {
            true -> {
                val validateEmailCard = LayoutInflater.from(context).inflate(R.layout.chat_validate_email_card, requireView().findViewById(R.id.cardHolder), true)

                // Hiding the chat bar removes the editor and its buttons while sending is
                // disabled, and only the email card stays.
                requireView().findViewById<LinearLayout>(R.id.chatBar).run {
                    visibility = View.GONE
                }


                setVerifyCardText(validateEmailCard)

                // The primary button hides both buttons and shows the progress bar before asking
                // for a resend; onResendValidationSuccess or onResendValidationFailure later
                // restores them. INVISIBLE keeps the card's height while it waits.
                validateEmailCard.findViewById<TextView>(R.id.buttonPrimary).setOnClickListener {
                    validateEmailCard.findViewById<TextView>(R.id.buttonPrimary).visibility = View.INVISIBLE
                    validateEmailCard.findViewById<TextView>(R.id.buttonSecondary).visibility = View.INVISIBLE
                    validateEmailCard.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                    presenter.onResendVerificationClick()
                }

                // The secondary button leaves the card as it is and lets the presenter handle
                // changing the email.
                validateEmailCard.findViewById<TextView>(R.id.buttonSecondary).setOnClickListener { presenter.onChangeEmailClick() }
            }
            false -> {
                // With sending allowed, the chat bar comes back and the chain moves on to the
                // quick report step.
                requireView().findViewById<LinearLayout>(R.id.chatBar).run {
                    visibility = View.VISIBLE
                }

                checkChatCards(ChatCard.EMAIL_VERIFICATION)
            }
            // Not known yet: no card until the state arrives through onSendingDisabledStateChange.
            null -> {}
        }
    }

    fun setVerifyCardText(validateEmailCard: View) {
        // With no email the card keeps the text from its layout.
        val email = presenter.ownEmail
        if (email != null) {
            val validationString = getString(R.string.chat_verification_combat_spam, email)
            val spannableString = SpannableString(validationString)

            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.hornet_gui_cyan))
            // The span covers the first occurrence of the email in the formatted text. If the
            // email is 9 characters long and starts at index 20, characters 20 to 28 are coloured,
            // since the end index 29 is exclusive.
            spannableString.setSpan(foregroundColorSpan, validationString.indexOf(email), validationString.indexOf(email) + email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            validateEmailCard.findViewById<TextView>(R.id.mainText).run {
                text = spannableString
            }
        }

    }

    fun blockMember() {
        // The icon is wrapped with DrawableCompat and tinted red for the dialog.
        var icon = ContextCompat.getDrawable(context!!, R.drawable.ic_do_not_disturb_alt_white_24dp)!!
        val wrapDrawable = DrawableCompat.wrap(icon)
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context!!, R.color.md_red_500))

        // Any open dialog is dismissed and the field cleared before the new dialog is stored.
        alertDialog = alertDialog?.let { it.dismiss(); null }
        alertDialog = AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.profile_block_this_member)
                .setMessage(R.string.block_user)
                .setIcon(wrapDrawable)
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    presenter.onReportMemberClick()
                }
                .setNegativeButton(android.R.string.no, null)
                .create()
        // Yes reports the member through the presenter; no has no listener and only closes the
        // dialog.
        alertDialog?.show()
    }



    override fun onAccessToPrivatePhotosChange() {
        // Rebuilds the menu so the access toggle and the gallery item show the new state.
        activity?.invalidateOptionsMenu()
    }

    // View callbacks
    override fun bindConversationMember(member: ConversationMessages.Member) {
        // The toolbar is set up first so the badge callback has a view to update, and the chat
        // cards are built afterwards. A null badge value is shown as no badge.
        val toolbar = initToolbar(member)
        presenter.setHornetBadge { hasBadge -> toolbar?.setHornetBadge(hasBadge == true) }
        checkChatCards()
    }




    override fun onSendingDisabledStateChange(isSendingDisabled: Boolean) {
        requireView().findViewById<LinearLayout?>(R.id.cardHolder)
                ?.run {
                    // The cards are rebuilt whenever the state changes. The rebuild is
                    // posted so the holder is not cleared while this callback still runs.
                    post { checkChatCards() }
                    // Rebuilding the menu lets onPrepareOptionsMenu empty it or bring back the
                    // chat items for the new state.
                    activity?.invalidateOptionsMenu()
                }
    }

    /**
     * Replaces the shared adapter's stickers, so a sheet that is open, or one opened later, shows
     * the new list.
     */
    override fun onStickersLoaded(stickers: List<Sticker>) {
        stickerAdapter.run {
            clear()
            addAll(stickers)
        }
    }

    private fun showErrorDialog() {
        // A dialog that cannot be cancelled, whose only button finishes the activity, so the user
        // cannot return to the chat from it.
        AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.global_error_generic)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel) { _, _ -> requireActivity().finish() }
                .show()
    }


    /**
     * Starting from the fragment sends the result to this fragment's onActivityResult and from
     * there to the presenter. Nothing happens while the fragment is not valid.
     */
    override fun openImagePicker(imagePickerIntent: Intent, requestCode: Int) {
        if (isValid()) {
            startActivityForResult(imagePickerIntent, requestCode)
        }
    }

    /**
     * The lifecycle state is logged first to record when the result arrived. The file goes to the
     * presenter only while the fragment is valid; otherwise it is dropped with a warning.
     */
    override fun onImagePickSuccess(imageFile: File) {
        Crashlytics.log(Log.DEBUG, "HornetApp", "ChatFragment.onImagePickSuccess() when ${lifecycle.currentState}")
        if (isValid()) {
            presenter.onImagePickSuccess(imageFile)
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "onImagePickSuccess() called, but chat fragment is detached")
        }
    }

    /**
     * Reports the error to Crashlytics and, while the fragment is valid, shows its message with
     * the cause's message on a second line: an error "Upload failed" caused by "timeout" reads
     * "Upload failed", then "timeout". With no localized message, the error's toString is shown
     * instead.
     */
    override fun onImagePickFailure(error: Throwable) {
        Crashlytics.logException(error)
        if (isValid()) {
            AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.global_error_generic)
                    .setMessage(("${error.localizedMessage ?: error}" + error.cause?.localizedMessage?.let { "\n$it" }.orEmpty()))
                    .setNeutralButton(android.R.string.ok, null)
                    .show()
        }
    }

    /**
     * Requesting through the fragment sends the result to this fragment's
     * onRequestPermissionsResult, and from there to the presenter.
     */
    override fun displayPermissionRequests(permissions: Array<String>, requestCode: Int) {
        if (isValid()) {
            requestPermissions(permissions, requestCode)
        }
    }

    /**
     * Returns false whenever the fragment is not valid, whatever the permission.
     */
    override fun shouldDisplayPermissionRequestRationale(permission: String) =
            isValid() && shouldShowRequestPermissionRationale(permission)

    /**
     * Shows the rationale and offers to open this app's details page in system settings; OK only
     * closes the dialog.
     */
    override fun displayPermissionRequestsRationale(@StringRes title: Int, message: CharSequence) {
        if (isValid()) {
            AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.global_settings) { _, _ ->
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package URI tells the settings screen which app's details to
                            // open.
                            val uri = Uri.parse("package:" + requireContext().packageName)
                            data = uri
                            addCategory(Intent.CATEGORY_DEFAULT)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(this)
                        }
                    }
                    .setNegativeButton(android.R.string.ok, null)
                    .show()
        }
    }



    /**
     * Acts only while a card is in the holder. The primary button shows the sent text in green and
     * the progress bar goes away; the secondary button stays as the click left it, invisible.
     */
    override fun onResendValidationSuccess() {
        requireView().findViewById<LinearLayout?>(R.id.cardHolder)?.let { linearLayout ->
            linearLayout.getChildAt(0)?.let {
                requireView().findViewById<TextView>(R.id.buttonPrimary).text = getString(R.string.chat_verification_button_sent)
                requireView().findViewById<TextView>(R.id.buttonPrimary).setTextColor(ContextCompat.getColor(context!!, R.color.md_green_500))
                requireView().findViewById<TextView>(R.id.buttonPrimary).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
        }
    }

    /**
     * Puts the card back so the user can try again: the primary button reads retry and is enabled,
     * both buttons are visible, and the progress bar is gone.
     */
    override fun onResendValidationFailure() {
        requireView().findViewById<LinearLayout?>(R.id.cardHolder)?.let { linearLayout ->
            linearLayout.getChildAt(0)?.let {
                requireView().findViewById<TextView>(R.id.buttonPrimary).text = getString(R.string.global_retry)
                requireView().findViewById<TextView>(R.id.buttonPrimary).isEnabled = true
                requireView().findViewById<TextView>(R.id.buttonPrimary).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.buttonSecondary).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
        }
    }

    /**
     * Finishes the activity, letting any shared-element return transition play first.
     */
    override fun cancelAndFinish() {
        activity?.supportFinishAfterTransition()
    }

    override fun showProgressIndicator() {
        // The safe call does nothing when the layout has no progress view with this id.
        requireView().findViewById<ContentLoadingProgressView>(R.id.contentLoadingProgressIndicatorView)?.show()
    }

    override fun hideProgressIndicator() {
        requireView().findViewById<ContentLoadingProgressView>(R.id.contentLoadingProgressIndicatorView)?.hide()
    }

    override fun onRemoveChatFailure() {
    }

    /**
     * Base class of every message row. messageContainer is the view that takes the highlight
     * colour, and clickableView is the one that gets click and long-click listeners in
     * onCreateViewHolder; null turns that feature off for the row. The helpers pick bubble
     * drawables from a row's place in its cluster of messages.
     */
    abstract class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ChatContract.View.MessageView {

        abstract val messageContainer: View?

        abstract val clickableView: View?

        @DrawableRes
        fun getIncomingClusteringDrawableRes(clustering: MessageClusteringState): Int {
                // The when must list every MessageClusteringState, so adding a state requires a
                // matching incoming drawable here.
                val res = when (clustering) {
                    MessageClusteringState.SINGLE -> R.drawable.bg_chat_incoming_text_single
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.bg_chat_incoming_text_first_in_cluster
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.bg_chat_incoming_text_middle_in_cluster
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.bg_chat_incoming_text_last_in_cluster
                }
                return res
        }

        @DrawableRes
        fun getIncomingClusteringForegroundDrawableRes(clustering: MessageClusteringState, context: Context): Int {
            // On Lollipop and later the foreground takes the bubble's clustered shape. Earlier
            // versions fall back to the theme's selectable item background, read by
            // obtainSelectableItemBackgroundResId.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                when (clustering) {
                    MessageClusteringState.SINGLE -> R.drawable.btn_cluster_single_foreground
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.btn_cluster_start_first_foreground
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.btn_cluster_start_middle_foreground
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.btn_cluster_start_last_foreground
                }
            } else {
                context.obtainSelectableItemBackgroundResId()
            }
        }

        @DrawableRes
        fun outgoingClusteringDrawableRes(clustering: MessageClusteringState, error: Boolean): Int {
            // An error row gets the _error variant of the same shape: LAST_IN_CLUSTER with error
            // true gives bg_chat_outgoing_text_last_in_cluster_error.
            if (!error) {
                return when (clustering) {
                    MessageClusteringState.SINGLE -> R.drawable.bg_chat_outgoing_text_single
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_first_in_cluster
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_middle_in_cluster
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_last_in_cluster
                }
            } else {
                return when (clustering) {
                    MessageClusteringState.SINGLE -> R.drawable.bg_chat_outgoing_text_single_error
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_first_in_cluster_error
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_middle_in_cluster_error
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_last_in_cluster_error
                }
            }
        }

        @DrawableRes
        fun getOutgoingClusteringForegroundDrawableRes(clustering: MessageClusteringState, context: Context): Int {
            // Same version split as the incoming foreground, using the end-side shapes for
            // outgoing rows; SINGLE uses the same drawable on both sides.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                when (clustering) {
                    MessageClusteringState.SINGLE -> R.drawable.btn_cluster_single_foreground
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.btn_cluster_end_first_foreground
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.btn_cluster_end_middle_foreground
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.btn_cluster_end_last_foreground
                }
            } else {
                context.obtainSelectableItemBackgroundResId()
            }
        }

        /**
         * Null counts as not highlighted; a highlighted row gets the selected-message colour. Rows
         * whose messageContainer is null ignore the call.
         */
        fun setMessageHighlighted(highlighted: Boolean?) {
            if (highlighted == true) {
                messageContainer?.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.hornet_chat_message_selected_background))
            } else {
                messageContainer?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Holds no data of its own: the count, the view types and the binding all come from the
     * presenter, which keeps the message list.
     */
    inner class ConversationMessagesAdapter : RecyclerView.Adapter<MessageViewHolder>() {
        val fragment: ChatFragment get() = this@ChatFragment
        override fun getItemCount(): Int {
            return presenter.itemsCount
        }

        override fun getItemViewType(position: Int): Int {
            return presenter.getItemViewType(position)
        }

        /**
         * Maps each ItemViewType to a layout and a holder, and throws IllegalArgumentException for
         * a type it does not know.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            val holder = when {
                viewType == ChatContract.ItemViewType.TEXT_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_text_incoming, parent, false)
                    IncomingTextMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.TEXT_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_text_outgoing, parent, false)
                    OutgoingTextMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.PHOTO_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_photo_incoming, parent, false)
                    IncomingPhotoMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.PHOTO_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_photo_outgoing, parent, false)
                    OutgoingPhotoMessageViewHolder(inflateView)
                }
                // Location rows inflate the photo layouts; their holders hide the photo view and
                // show the map view that the same layout carries.
                viewType == ChatContract.ItemViewType.LOCATION_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_photo_incoming, parent, false)
                    IncomingLocationMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.LOCATION_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_photo_outgoing, parent, false)
                    OutgoingLocationMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.STICKER_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_sticker_incoming, parent, false)
                    IncomingStickerMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.STICKER_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_sticker_outgoing, parent, false)
                    OutgoingStickerMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.HEARTSTING_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_heartsting_incoming, parent, false)
                    IncomingHeartstingMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.HEARTSTING_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_heartsting_outgoing, parent, false)
                    OutgoingHeartstingMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.PRIVATE_PHOTOS_PERMISSION_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_permission_incoming, parent, false)
                    IncomingPrivatePhotosPermissionMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.PRIVATE_PHOTOS_PERMISSION_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_permission_outgoing, parent, false)
                    OutgoingPrivatePhotosPermissionMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.FORWARDED_PROFILE_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_profile_forward_incoming, parent, false)
                    IncomingProfileForwardMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.FORWARDED_PROFILE_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_profile_forward_outgoing, parent, false)
                    OutgoingProfileForwardMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.GEMOJI_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_gemoji_incoming, parent, false)
                    IncomingGemojiMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.GEMOJI_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_gemoji_outgoing, parent, false)
                    OutgoingGemojiMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.DATE_SEPARATOR_VIEW.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_date_divider, parent, false)
                    DateDividerView(inflateView)
                }
                viewType == ChatContract.ItemViewType.EXTRA_CTA.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_extra_cta, parent, false)
                    ExtraCtaViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.DELETED_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_deleted_incoming, parent, false)
                    IncomingDeletedMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.DELETED_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_deleted_outgoing, parent, false)
                    OutgoingDeletedMessageViewHolder(inflateView)
                }
                // Unsupported rows reuse the text layouts and show plain text in them.
                viewType == ChatContract.ItemViewType.UNSUPPORTED_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_text_incoming, parent, false)
                    IncomingUnsupportedMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.UNSUPPORTED_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_text_outgoing, parent, false)
                    OutgoingUnsupportedMessageViewHolder(inflateView)
                }
                else -> {
                    throw IllegalArgumentException("Item view type $viewType is not known")
                }
            }

            // Listeners are set once per holder and read adapterPosition at click time, so a
            // recycled holder reports its current row. While a removal is pending that value can
            // be NO_POSITION, and it reaches the presenter as it is.
            holder.clickableView?.setOnClickListener { presenter.onItemClick(holder, holder.adapterPosition) }
            holder.clickableView?.setOnLongClickListener { presenter.onItemLongClick(holder, holder.adapterPosition) }

            return holder
        }

        override fun onBindViewHolder(viewHolder: MessageViewHolder, position: Int) {
            // A bind without payloads passes an empty list, so both overloads reach the same
            // presenter method.
            presenter.onBindViewHolder(viewHolder, position, listOf())
        }

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int, payloads: MutableList<Any>) {
            // Payloads come from notifyItemChanged calls such as the one in onMessageUpdated.
            presenter.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Incoming text row, left open so the gemoji row can reuse it. One frame serves as both the
     * bubble and the click target.
     */
    open class IncomingTextMessageViewHolder(itemView: View) : MessageViewHolder(itemView),
            ChatContract.View.IncomingTextMessageView {

        override fun showClustering(clustering: MessageClusteringState) {
            // The frame gets the clustered bubble as its background. clickableView is the same
            // frame, so the FrameLayout cast holds when the matching foreground is set.
            itemView.findViewById<FrameLayout>(R.id.chatIncomingTextFrame)
                .background = ContextCompat.getDrawable(
                    itemView.context,
                    getIncomingClusteringDrawableRes(clustering)
            )

            (clickableView as FrameLayout).foreground =
                ContextCompat.getDrawable(itemView.context,
                        getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).text = value
            }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).visibility = View.GONE
        }

        /**
         * Shows the cursor and marks the text view as selected.
         */
        override fun selectText() {
            itemView.findViewById<LongClickSafeTextView>(R.id.chatIncomingTextView).isCursorVisible = true
            itemView.findViewById<LongClickSafeTextView>(R.id.chatIncomingTextView).isSelected = true
        }

        override val messageContainer: View? = itemView.findViewById<LinearLayout>(R.id.chatIncomingTextMessageContainer)

        override val clickableView: View? = itemView.findViewById<FrameLayout>(R.id.chatIncomingTextFrame)

        /**
         * Storing the text as SPANNABLE keeps it a Spannable that spans can be added to later, and
         * the custom movement method makes the links in it respond to taps.
         */
        override var messageText: CharSequence
            get() = messageTextView.text
            set(value) =
                    messageTextView.setText(value, TextView.BufferType.SPANNABLE).also {
                        messageTextView.movementMethod = CustomLinkMovementMethod
                    }

        private val messageTextView: TextView = itemView.findViewById<LongClickSafeTextView>(R.id.chatIncomingTextView)

        /**
         * ChatHelper builds the link handling from the presenter and applies it to this row's text
         * view.
         */
        override fun linkifyHornet(presenter: ChatContract.Presenter) {
            ChatHelper.linkify(presenter).into(messageTextView)
        }
    }

    /**
     * Gemoji row: it keeps the text handling of the incoming text row but uses its own container
     * for the highlight and adds no links and no bubble shape.
     */
    class IncomingGemojiMessageViewHolder(itemView: View) : IncomingTextMessageViewHolder(itemView) {

        override val messageContainer: View? = itemView.findViewById<View>(R.id.chatIncomingGemojiMessageContainer)

        override fun linkifyHornet(presenter: ChatContract.Presenter) {}

        override fun showClustering(clustering: MessageClusteringState) {}

    }

    /**
     * Outgoing text row. isErrorShowing is only a flag: showError and hideError change the icon
     * and the text colour but not the bubble. The presenter must therefore call them before
     * showClustering for the bubble to use the error variant.
     */
    open class OutgoingTextMessageViewHolder(itemView: View) : MessageViewHolder(itemView),
            ChatContract.View.OutgoingTextMessageView {

        override var isErrorShowing: Boolean = false

        override fun showClustering(clustering: MessageClusteringState) {
            // The !! requires chatOutgoingTextFrame in the layout; the frame is the bubble and the
            // click target.
            clickableView!!.background = ContextCompat.getDrawable(
                    itemView.context,
                    outgoingClusteringDrawableRes(clustering, isErrorShowing))

            (clickableView as FrameLayout).foreground =
                    ContextCompat.getDrawable(itemView.context,
                            getOutgoingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        /**
         * Outgoing rows show and hide the whole timestamp container rather than the text view
         * alone.
         */
        override fun showTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.GONE
        }

        /**
         * SENDING and SENT set local indicator drawables, READ loads profileUrl as a round image,
         * and NONE hides the indicator. profileUrl must be set before READ is applied.
         */
        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context)
                                .load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.NONE -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    }
                }
            }

        override var profileUrl: String? = null

        /**
         * An error turns the text dark grey and shows the error icon; hideError restores white
         * text.
         */
        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<ImageView>(R.id.chatOutgoingTextErrorView).visibility = View.VISIBLE
            itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.hornet_dark_grey))
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<ImageView>(R.id.chatOutgoingTextErrorView).visibility = View.GONE
            itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
        }

        override fun selectText() {
            itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).isCursorVisible = true
            itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).isSelected = true
        }

        override val messageContainer: View? = itemView.findViewById<LinearLayout>(R.id.chatOutgoingTextMessageContainer)

        override val clickableView: View? = itemView.findViewById<FrameLayout>(R.id.chatOutgoingTextFrame)

        override var messageText: CharSequence
            get() = messageTextView.text
            set(value) =
                    messageTextView.setText(value, TextView.BufferType.SPANNABLE).also {
                        messageTextView.movementMethod = CustomLinkMovementMethod
                    }

        private val messageTextView: TextView = itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView)

        override fun linkifyHornet(presenter: ChatContract.Presenter) {
            ChatHelper.linkify(presenter).into(messageTextView)
        }
    }

    class OutgoingGemojiMessageViewHolder(itemView: View) : OutgoingTextMessageViewHolder(itemView) {

        // Gemoji messages have no text bubble, so only the error icon is toggled
        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<ImageView>(R.id.chatOutgoingTextErrorView).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<ImageView>(R.id.chatOutgoingTextErrorView).visibility = View.GONE
        }

        override fun linkifyHornet(presenter: ChatContract.Presenter) {}

        override val messageContainer: View? = itemView.findViewById<View>(R.id.chatOutgoingGemojiMessageContainer)

        override fun showClustering(clustering: MessageClusteringState) {}

    }

    /**
     * Shared base of the incoming photo and location rows, which use the same layout and switch
     * between its photo and map views.
     */
    abstract class IncomingImageMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.ImageMessageView {
        /**
         * The photo load listener sets this to true on failure, and each new photo load resets it
         * to false.
         */
        override var didImageDownloadFail = false

        val progressIndicatorView: ContentLoadingProgressBar = itemView.findViewById(R.id.chatIncomingPhotoProgressView)

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatIncomingPhotoTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingPhotoTimestampView).text = value
            }

        /**
         * The bubble shape is applied as a mask on the photo view. A foreground is set only when
         * the clickable view is a ForegroundAwareImageView or a MapView.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            itemView.findViewById<BezelImageView>(R.id.chatIncomingPhotoView).setMaskDrawableResource(getIncomingClusteringDrawableRes(clustering))
            when (clickableView) {
                is ForegroundAwareImageView -> (clickableView as ForegroundAwareImageView).foreground =
                    ContextCompat.getDrawable(itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
                is MapView -> (clickableView as MapView).foreground =
                    ContextCompat.getDrawable(itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
            }
        }

        override fun showTimestampText() {
            itemView.findViewById<View>(R.id.chatIncomingPhotoTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<View>(R.id.chatIncomingPhotoTimestampView).visibility = View.GONE
        }
    }

    /**
     * Shared base of the outgoing photo and location rows, which use one layout with a photo view
     * and a map view.
     */
    abstract class OutgoingImageMessageViewHolder(itemView: View) : MessageViewHolder(itemView),
            ChatContract.View.ImageMessageView,
            ChatContract.View.OutgoingMessageView {

        override var didImageDownloadFail = false

        /**
         * Decides between the error and normal mask in showClustering, so showError or hideError
         * must come first.
         */
        override var isErrorShowing = false

        /**
         * The setter stores the value and then updates the indicator; READ needs profileUrl to be
         * set beforehand.
         */
        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
                field = value
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.READ -> {
                        // Read messages show the recipient's avatar as the indicator
                        GlideApp.with(itemView.context)
                                .load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.NONE -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    }
                }
            }

        val progressIndicatorView: ContentLoadingProgressBar = itemView.findViewById(R.id.chatOutgoingPhotoProgressView)

        /**
         * The outgoing photo layout uses the same timestamp ids as the outgoing text layout.
         */
        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            // The mask comes from the outgoing bubble drawables, with the error variant while
            // isErrorShowing is true.
            itemView.findViewById<BezelImageView>(R.id.chatOutgoingPhotoView).setMaskDrawableResource(outgoingClusteringDrawableRes(clustering, isErrorShowing))
            when (clickableView) {
                is ForegroundAwareImageView -> (clickableView as ForegroundAwareImageView).foreground =
                    ContextCompat.getDrawable(itemView.context, getOutgoingClusteringForegroundDrawableRes(clustering, itemView.context))
                is MapView -> (clickableView as MapView).foreground =
                    ContextCompat.getDrawable(itemView.context, getOutgoingClusteringForegroundDrawableRes(clustering, itemView.context))
            }
        }

        override fun showTimestampText() {
            itemView.findViewById<View>(R.id.chatOutgoingTextTimestampContainer).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<View>(R.id.chatOutgoingTextTimestampContainer).visibility = View.GONE
        }

        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<View>(R.id.chatOutgoingPhotoErrorView).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<View>(R.id.chatOutgoingPhotoErrorView).visibility = View.GONE
        }
    }

    /**
     * Incoming photo row; the photo itself is the click target.
     */
    class IncomingPhotoMessageViewHolder(itemView: View) : IncomingImageMessageViewHolder(itemView), ChatContract.View.IncomingPhotoMessageView {
        override val clickableView: View = itemView.findViewById<BezelImageView>(R.id.chatIncomingPhotoView)
        override val messageContainer: View = itemView.findViewById<LinearLayout>(R.id.chatIncomingPhotoMessageContainer)

        /**
         * Shows the photo view and hides the map view, since the layout carries both, then clears
         * any earlier failure before loading.
         */
        override fun setPhotoUrl(photoUrl: String) {
            itemView.findViewById<View>(R.id.chatIncomingPhotoView).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.chatIncomingLocationView).visibility = View.GONE

            didImageDownloadFail = false
            itemView.findViewById<ImageView>(R.id.chatIncomingPhotoRetryView).visibility = View.GONE

            // The load is centre-cropped, and DiskCacheStrategy.ALL keeps both the source and the
            // transformed image in the disk cache.
            GlideApp.with(itemView.context)
                    .load(photoUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide still put the image or the error drawable
                        // into the view. The listener only hides the progress bar and, on failure,
                        // sets the flag and shows the retry icon.
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            progressIndicatorView.hide()
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            didImageDownloadFail = true
                            progressIndicatorView.hide()
                            itemView.findViewById<ImageView>(R.id.chatIncomingPhotoRetryView).visibility = View.VISIBLE
                            return false
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemView.findViewById<BezelImageView>(R.id.chatIncomingPhotoView))
        }
    }

    class IncomingLocationMessageViewHolder(itemView: View) : IncomingImageMessageViewHolder(itemView), ChatContract.View.IncomingLocationMessageView {
        /**
         * The whole container is both the click target and the highlight area for location rows.
         */
        override val clickableView: View = itemView.findViewById<LinearLayout>(R.id.chatIncomingPhotoMessageContainer)
        override val messageContainer: View = itemView.findViewById<LinearLayout>(R.id.chatIncomingPhotoMessageContainer)

        /**
         * Hides the photo and shows the map. MapView needs onCreate before getMapAsync; the null
         * bundle means there is no saved map state. isMapSetUp is local to this call, so binding a
         * new location sets the camera again.
         */
        override fun setLocation(location: Location) {
            itemView.findViewById<View>(R.id.chatIncomingPhotoView).visibility = View.GONE
            itemView.findViewById<View>(R.id.chatIncomingLocationView).visibility = View.VISIBLE

            var isMapSetUp = false
            val mapView = itemView.findViewById<RoundedEdgeMapView>(R.id.chatIncomingLocationView) as MapView
            mapView.onCreate(null)
            mapView.getMapAsync { map ->
                // Place the marker and camera only once per bound location
                if (!isMapSetUp) {
                    isMapSetUp = true
                    val position = LatLng(location.latitude, location.longitude)
                    map.addMarker(MarkerOptions().position(position))
                    map.moveCamera(CameraUpdateFactory.newLatLng(position))
                }
            }
        }
    }

    /**
     * Represents an outgoing location message.
     */
    class OutgoingLocationMessageViewHolder(
            itemView: View
    ) : OutgoingImageMessageViewHolder(itemView), ChatContract.View.OutgoingLocationMessageView {
        override var profileUrl: String? = null

        override var readIndicatorVisibility = ReadReceiptDisplay.NONE
            set(value) {
                field = value
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE

                    }
                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context)
                                .load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE

                    }
                    ReadReceiptDisplay.NONE -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    }
                    else -> { }
                }
            }

        /**
         * The container is the click target, so taps anywhere on the location row, map included,
         * go through the same listeners.
         */
        override val clickableView: View? = itemView.findViewById<LinearLayout>(R.id.chatOutgoingPhotoMessageContainer)

        override val messageContainer: View? = itemView.findViewById<LinearLayout>(R.id.chatOutgoingPhotoMessageContainer)

        /**
         * Hides the photo view and shows the map. When the map is ready it is centred on the
         * location at zoom level 15 in satellite view, with scroll, tilt and rotate gestures
         * turned off; zoom gestures are left as they are.
         */
        override fun setLocation(location: Location) {
            itemView.findViewById<BezelImageView>(R.id.chatOutgoingPhotoView).visibility = View.GONE
            itemView.findViewById<RoundedEdgeMapView>(R.id.chatOutgoingLocationView).visibility = View.VISIBLE
            with(itemView.findViewById<RoundedEdgeMapView>(R.id.chatOutgoingLocationView) as MapView) {
                onCreate(null)
                // The map is configured once it has finished loading.
                getMapAsync(object : OnMapReadyCallback {
                    override fun onMapReady(googleMap: GoogleMap) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(
                                LatLng(location.latitude, location.longitude)))
                        googleMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
                        googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                        googleMap.uiSettings.isScrollGesturesEnabled = false
                        googleMap.uiSettings.isTiltGesturesEnabled = false
                        googleMap.uiSettings.isRotateGesturesEnabled = false
                    }
                })
            }
        }
    }

    /**
     * Represents an outgoing photo message.
     */
    class OutgoingPhotoMessageViewHolder(
            itemView: View
    ) : OutgoingImageMessageViewHolder(itemView), ChatContract.View.OutgoingPhotoMessageView {

        /**
         * Outgoing photo row; isUploading makes setUploadProgress show the progress bar only once
         * per upload.
         */
        override var profileUrl: String? = null

        override var isUploading = false

        /**
         * Inside with, visibility and into(this) refer to the photo view. The map view is hidden,
         * any earlier failure is cleared, and the load listener works as it does in the incoming
         * photo row.
         */
        override fun setPhotoUrl(photoUrl: String) {

            with(itemView.findViewById<BezelImageView>(R.id.chatOutgoingPhotoView)) {
                visibility = View.VISIBLE
                itemView.findViewById<RoundedEdgeMapView>(R.id.chatOutgoingLocationView).visibility = View.GONE
                didImageDownloadFail = false
                itemView.findViewById<ImageView>(R.id.chatOutgoingPhotoRetryView).visibility = View.GONE

                GlideApp.with(itemView.context)
                        .load(photoUrl)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                progressIndicatorView.hide()
                                return false
                            }

                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                didImageDownloadFail = true
                                progressIndicatorView.hide()
                                itemView.findViewById<ImageView>(R.id.chatOutgoingPhotoRetryView).visibility = View.VISIBLE
                                return false
                            }
                        })
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this)
            }
        }

        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
            field = value
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE

                    }
                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context)
                                .load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE

                    }
                    ReadReceiptDisplay.NONE -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    }
                    else -> { }
                }
        }

        override val clickableView: View? = itemView.findViewById<BezelImageView>(R.id.chatOutgoingPhotoView)

        override val messageContainer: View? = itemView.findViewById<LinearLayout>(R.id.chatOutgoingPhotoMessageContainer)

        override fun hideUploadProgress() {
            isUploading = false
            progressIndicatorView.hide()
        }

        /**
         * The first call of an upload shows the progress bar, and later calls only log the
         * percentage: calls with 10, 40 and 90 show it once. hideUploadProgress resets the flag,
         * so the next upload shows it again.
         */
        override fun setUploadProgress(progressPerCent: Int) {
            if (!isUploading) {
                isUploading = true
                progressIndicatorView.show()
            }

            com.rensavik.android.commons.firebase.Crashlytics.log(Log.DEBUG, "HornetApp", "Upload progress: $progressPerCent")
        }
    }

    /** Represents an incoming sticker message. */
    class IncomingStickerMessageViewHolder(
            itemView: View
    ) : MessageViewHolder(itemView), ChatContract.View.IncomingStickerMessageView {
        override val clickableView: View? = itemView.findViewById<ForegroundAwareImageView>(R.id.chatIncomingStickerView)

        override val messageContainer: View? = itemView.findViewById<LinearLayout>(R.id.chatIncomingStickerMessageContainer)

        /**
         * Clears the old image first, so a recycled row does not show the previous sticker while
         * the new one loads; fitCenter keeps the whole sticker inside the view.
         */
        override fun setStickerUrl(stickerUrl: String) {
            itemView.findViewById<ForegroundAwareImageView>(R.id.chatIncomingStickerView).apply {
                setImageDrawable(null)
                GlideApp.with(itemView.context)
                        .load(stickerUrl)
                        .fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this)
            }
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatIncomingStickerTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingStickerTimestampView).text = value
            }

        /**
         * The presenter must not call this for sticker rows; doing so throws
         * UnsupportedOperationException.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            throw UnsupportedOperationException("Sticker message views do not visually show clustering")
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingStickerTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingStickerTimestampView).visibility = View.GONE
        }
    }

    // Sticker messages
    class OutgoingStickerMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.OutgoingStickerMessageView {
        /**
         * Assigned in the init block below: the sticker image is the click target and the
         * container takes the highlight.
         */
        override val clickableView: View
        override val messageContainer: View
        override var isErrorShowing: Boolean = false
        override var profileUrl: String? = null

        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
                field = value
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context).load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.NONE ->
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    else -> {
                    }
                }
            }

        init {
            clickableView = itemView.findViewById<ForegroundAwareImageView>(R.id.chatOutgoingStickerView)
            messageContainer = itemView.findViewById<LinearLayout>(R.id.chatOutgoingStickerMessageContainer)
        }

        /**
         * As with incoming stickers, the previous image is cleared before the new load starts.
         */
        override fun setStickerUrl(stickerUrl: String) {
            val imageView = itemView.findViewById<ForegroundAwareImageView>(R.id.chatOutgoingStickerView)

            imageView.setImageDrawable(null)

            GlideApp.with(itemView.context).load(stickerUrl)
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        /**
         * Throws for the same reason as the incoming sticker row, so clustering must never be
         * applied to outgoing stickers.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            throw UnsupportedOperationException("Sticker message views do not visually show clustering")
        }

        override fun showTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.GONE
        }

        /**
         * Errors toggle only the sticker's error icon; there is no bubble to recolour.
         */
        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<ImageView>(R.id.chatOutgoingStickerErrorView).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<ImageView>(R.id.chatOutgoingStickerErrorView).visibility = View.GONE
        }
    }

    // Heartsting messages
    class IncomingHeartstingMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.IncomingHeartstingMessageView {
        /**
         * Assigned in init: the heartsting image is the click target and the container takes the
         * highlight.
         */
        override val clickableView: View
        override val messageContainer: View

        init {
            clickableView = itemView.findViewById<ForegroundAwareImageView>(R.id.chatIncomingHeartstingView)
            messageContainer = itemView.findViewById<LinearLayout>(R.id.chatIncomingHeartstingMessageContainer)
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatIncomingHeartstingTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingHeartstingTimestampView).text = value
            }

        /**
         * Heartsting rows have no bubble, so this throws UnsupportedOperationException and must
         * not be called for them.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            throw UnsupportedOperationException("Heartsting message views do not visually show clustering")
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingHeartstingTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingHeartstingTimestampView).visibility = View.GONE
        }
    }

    /**
     * Outgoing heartsting row; its error flag only tracks the icon, since there is no bubble to
     * reshape.
     */
    class OutgoingHeartstingMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.OutgoingHeartstingMessageView {
        override val clickableView: View
        override val messageContainer: View
        override var isErrorShowing: Boolean = false
        override var profileUrl: String? = null

        /**
         * Stores the value and updates the indicator the same way as the outgoing sticker row.
         */
        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
                field = value
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context).load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.NONE ->
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    else -> {
                    }
                }
            }

        init {
            clickableView = itemView.findViewById<ForegroundAwareImageView>(R.id.chatOutgoingHeartstingView)
            messageContainer = itemView.findViewById<RelativeLayout>(R.id.chatOutgoingHeartstingMessageContainer)
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        /**
         * Throws like the incoming heartsting row, so the presenter must skip clustering for this
         * type.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            throw UnsupportedOperationException("Heartsting message views do not visually show clustering")
        }

        override fun showTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.GONE
        }

        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<ImageView>(R.id.chatOutgoingHeartstingErrorView).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<ImageView>(R.id.chatOutgoingHeartstingErrorView).visibility = View.GONE
        }
    }

    /**
     * Deleted incoming row: the frame takes clicks, but with no messageContainer a highlight
     * changes nothing.
     */
    class IncomingDeletedMessageViewHolder(
        itemView: View
    ) : MessageViewHolder(itemView),
            ChatContract.View.IncomingDeletedMessageView {

        override val clickableView: View? = itemView.findViewById<LinearLayout>(
            R.id.chatIncomingDeletedFrame
        )

        override val messageContainer: View? = null

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(
                R.id.chatIncomingDeletedTimestampView
            ).text

            set(value) {
                itemView.findViewById<TextView>(
                    R.id.chatIncomingDeletedTimestampView
                ).text = value
            }

        /**
         * Clustering is not supported for deleted rows and throws UnsupportedOperationException.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            throw UnsupportedOperationException(
                "Heartsting message views do not visually show clustering"
            )
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(
                R.id.chatIncomingDeletedTimestampView
            ).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(
                R.id.chatIncomingDeletedTimestampView
            ).visibility = View.GONE
        }
    }

    /**
     * Deleted outgoing row: it keeps the timestamp, error icon and read indicator of outgoing
     * rows, and has no bubble shape.
     */
    class OutgoingDeletedMessageViewHolder(
        itemView: View
    ) : MessageViewHolder(itemView),
            ChatContract.View.OutgoingDeletedMessageView {

        /**
         * Null, so highlighting a deleted outgoing row changes nothing.
         */
        override val messageContainer: View? = null

        override val clickableView: View? = itemView.findViewById<LinearLayout>(
            R.id.chatOutgoingDeletedFrame
        )

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(
                R.id.chatOutgoingTextTimestampView
            ).text

            set(value) {
                itemView.findViewById<TextView>(
                    R.id.chatOutgoingTextTimestampView
                ).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            throw UnsupportedOperationException(
                "Heartsting message views do not visually show clustering"
            )
        }

        override fun showTimestampText() {
            itemView.findViewById<RelativeLayout>(
                R.id.chatOutgoingTextTimestampContainer
            ).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(
                R.id.chatOutgoingTextTimestampContainer
            ).visibility = View.GONE
        }

        override var isErrorShowing = false

        override fun showError() {
            isErrorShowing = true

            itemView.findViewById<ImageView>(
                R.id.chatOutgoingHeartstingErrorView
            ).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false

            itemView.findViewById<ImageView>(
                R.id.chatOutgoingHeartstingErrorView
            ).visibility = View.GONE
        }

        override var profileUrl: String? = null

        /**
         * Stores the value and then updates the indicator; READ needs profileUrl to be set
         * beforehand.
         */
        override var readIndicatorVisibility = ReadReceiptDisplay.NONE
            set(value) {
                field = value
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).setImageResource(R.drawable.indicator_unread)

                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).visibility = View.VISIBLE
                    }

                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).setImageResource(R.drawable.indicator_read)

                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).visibility = View.VISIBLE
                    }

                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context)
                            .load(profileUrl)
                            .placeholder(R.drawable.nav_profile_inactive)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .circleCrop()
                            .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))

                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).visibility = View.VISIBLE
                    }

                    ReadReceiptDisplay.NONE -> {
                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).visibility = View.GONE
                    }
                }
            }
    }

    /**
     * Incoming private-photo permission row, showing a text, a lock status icon and an optional
     * call-to-action label.
     */
    class IncomingPrivatePhotosPermissionMessageViewHolder(
        itemView: View
    ) : MessageViewHolder(itemView),
            ChatContract.View.IncomingPrivatePhotosPermissionMessageView {

        override var messageText: CharSequence
            get() = itemView.findViewById<TextView>(
                R.id.chatIncomingPermissionTextView
            ).text

            set(value) {
                itemView.findViewById<TextView>(
                    R.id.chatIncomingPermissionTextView
                ).text = value
            }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(
                R.id.chatIncomingPermissionTimestampView
            ).text

            set(value) {
                itemView.findViewById<TextView>(
                    R.id.chatIncomingPermissionTimestampView
                ).text = value
            }

        /**
         * Null clears the label and hides it; each of the three values shows its own label text.
         */
        override fun showCta(
            cta: ChatContract.View.PrivatePhotosPermissionMessageView.Cta?
        ) {
            itemView.findViewById<TextView>(
                R.id.chatIncomingPermissionCtaView
            ).apply {
                when (cta) {
                    null -> {
                        text = ""
                        visibility = View.GONE
                    }

                    ChatContract.View.PrivatePhotosPermissionMessageView.Cta.VIEW_PHOTOS -> {
                        text = itemView.context.getString(
                            R.string.chat_permission_cta_view_photos
                        )
                        visibility = View.VISIBLE
                    }

                    ChatContract.View.PrivatePhotosPermissionMessageView.Cta.GRANT_ACCESS -> {
                        text = itemView.context.getString(
                            R.string.chat_permission_cta_grant_access
                        )
                        visibility = View.VISIBLE
                    }

                    ChatContract.View.PrivatePhotosPermissionMessageView.Cta.REVOKE_ACCESS -> {
                        text = itemView.context.getString(
                            R.string.chat_permission_cta_revoke_access
                        )
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * UNLOCKED and LOCKED map to the incoming versions of the unlocked and locked icons.
         */
        override fun showStatusIcon(
            statusIcon: ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon
        ) {
            itemView.findViewById<ImageView>(
                R.id.chatIncomingPermissionIconView
            ).setImageResource(
                when (statusIcon) {
                    ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.UNLOCKED ->
                        R.drawable.ic_chat_permission_unlocked_incoming

                    ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.LOCKED ->
                        R.drawable.ic_chat_permission_locked_incoming
                }
            )
        }

        /**
         * The permission layout is both the click target and the view that gets the bubble.
         */
        override val clickableView: View? = itemView.findViewById<ForegroundAwareLinearLayout>(
            R.id.chatIncomingPermissionLayout
        )

        override val messageContainer: View? = null

        /**
         * The clustered bubble goes on the layout's background and the matching foreground on the
         * same layout through clickableView.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            itemView.findViewById<ForegroundAwareLinearLayout>(
                    R.id.chatIncomingPermissionLayout
            ).background = ContextCompat.getDrawable(
                    itemView.context, getIncomingClusteringDrawableRes(clustering)
            )

            (clickableView as ForegroundAwareLinearLayout).foreground = ContextCompat.getDrawable(
                    itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context)
            )
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(
                R.id.chatIncomingPermissionTimestampView
            ).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(
                R.id.chatIncomingPermissionTimestampView
            ).visibility = View.GONE
        }

    }

    /**
     * Outgoing private-photo permission row, laid out like the incoming one but with error state
     * and read indicator.
     */
    class OutgoingPrivatePhotosPermissionMessageViewHolder(itemView: android.view.View) : MessageViewHolder(itemView), ChatContract.View.OutgoingPrivatePhotosPermissionMessageView {
        override var profileUrl: String? = null

        override var messageText: CharSequence
            get() = itemView.findViewById<android.widget.TextView>(R.id.chatOutgoingPermissionTextView).text
            set(value) {
                itemView.findViewById<android.widget.TextView>(R.id.chatOutgoingPermissionTextView).text = value
            }

        override var timestampText: CharSequence
            get() = itemView.findViewById<android.widget.TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<android.widget.TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        // The setter only updates the indicator view; the stored value stays at its initial NONE.
        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
                when (value) {
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).visibility = android.view.View.VISIBLE
                    }

                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context).load(profileUrl)
                            .placeholder(R.drawable.nav_profile_inactive)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .circleCrop()
                            .into(itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator))

                        itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).visibility = android.view.View.VISIBLE
                    }

                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).visibility = android.view.View.VISIBLE
                    }

                    ReadReceiptDisplay.NONE -> itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).visibility = android.view.View.GONE
                }
            }

        /**
         * Only GRANT_ACCESS and REVOKE_ACCESS are shown on outgoing rows; VIEW_PHOTOS and null
         * both end in the empty, hidden label.
         */
        override fun showCta(cta: ChatContract.View.PrivatePhotosPermissionMessageView.Cta?) {
            val ctaView = itemView.findViewById<android.widget.TextView>(R.id.chatOutgoingPermissionCtaView)

            if (cta != null) {
                when (cta) {
                    ChatContract.View.PrivatePhotosPermissionMessageView.Cta.GRANT_ACCESS -> {
                        ctaView.text = itemView.context.getString(R.string.chat_permission_cta_grant_access)
                        ctaView.visibility = android.view.View.VISIBLE
                        return
                    }
                    ChatContract.View.PrivatePhotosPermissionMessageView.Cta.REVOKE_ACCESS -> {
                        ctaView.text = itemView.context.getString(R.string.chat_permission_cta_revoke_access)
                        ctaView.visibility = android.view.View.VISIBLE
                        return
                    }
                    else -> { /* Fallthrough. */ }
                }
            }

            ctaView.text = ""
            ctaView.visibility = android.view.View.GONE
        }

        override fun showStatusIcon(statusIcon: ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon) {
            val iconView = itemView.findViewById<android.widget.ImageView>(R.id.chatOutgoingPermissionIconView)
            val iconResId = when (statusIcon) {
                ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.UNLOCKED -> R.drawable.ic_chat_permission_unlocked_outgoing
                ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.LOCKED -> R.drawable.ic_chat_permission_locked_outgoing
            }

            iconView.setImageResource(iconResId)
        }

        /**
         * The bubble uses the error variant while isErrorShowing is true, so showError or
         * hideError must come first.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            val layout = itemView.findViewById<ForegroundAwareLinearLayout>(R.id.chatOutgoingPermissionLayout)
            layout.background = ContextCompat.getDrawable(itemView.context, outgoingClusteringDrawableRes(clustering, isErrorShowing))

            val clickableView = clickableView as ForegroundAwareLinearLayout
            clickableView.foreground = ContextCompat.getDrawable(itemView.context, getOutgoingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override fun showTimestampText() {
            itemView.findViewById<android.widget.RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = android.view.View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<android.widget.RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = android.view.View.GONE
        }

        override fun showError() {
            this.isErrorShowing = true
            itemView.findViewById<android.widget.ImageView>(R.id.chatOutgoingPermissionErrorView).visibility = android.view.View.VISIBLE
        }

        override fun hideError() {
            this.isErrorShowing = false
            itemView.findViewById<android.widget.ImageView>(R.id.chatOutgoingPermissionErrorView).visibility = android.view.View.GONE
        }

        /**
         * Assigned in the init block at the end of the class, which runs after isErrorShowing has
         * been initialised.
         */
        override val clickableView: android.view.View?

        override val messageContainer: android.view.View? = null

        override var isErrorShowing: Boolean = false

        init {
            clickableView = itemView.findViewById<ForegroundAwareLinearLayout>(R.id.chatOutgoingPermissionLayout)
        }
    }
    /**
     * Incoming forwarded-profile row with a text, an icon loaded from a URL, and a clustered
     * bubble.
     */
    class IncomingProfileForwardMessageViewHolder(itemView: android.view.View) : MessageViewHolder(itemView), ChatContract.View.IncomingProfileForwardMessageView {
        override var messageText: CharSequence
            get() = itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTextView).text
            set(value) {
                itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTextView).text = value
            }

        override var timestampText: CharSequence
            get() = itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTimestampView).text
            set(value) {
                itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTimestampView).text = value
            }

        /**
         * The user placeholder shows while the icon loads.
         */
        override fun setIconUrl(url: String) {
            val request = GlideApp.with(itemView.context).load(url)
                .placeholder(R.drawable.placeholder_user)
                .transition(DrawableTransitionOptions.withCrossFade())

            request.into(itemView.findViewById<BezelImageView>(R.id.chatIncomingProfileForwardIconView))
        }

        /**
         * Background and foreground go on the same layout, which is also clickableView.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            val layout = itemView.findViewById<ForegroundAwareLinearLayout>(R.id.chatIncomingProfileForwardLayout)
            layout.background = ContextCompat.getDrawable(itemView.context, getIncomingClusteringDrawableRes(clustering))

            val clickableView = clickableView as ForegroundAwareLinearLayout
            clickableView.foreground = ContextCompat.getDrawable(itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override fun showTimestampText() {
            itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTimestampView).visibility = android.view.View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTimestampView).visibility = android.view.View.GONE
        }

        override val clickableView: android.view.View?

        override val messageContainer: android.view.View? = null

        init {
            clickableView = itemView.findViewById<ForegroundAwareLinearLayout>(R.id.chatIncomingProfileForwardLayout)
        }
    }

    /**
     * Outgoing forwarded-profile row, with error state, read indicator and a clustered bubble.
     */
    class OutgoingProfileForwardMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.OutgoingProfileForwardMessageView {
        override val clickableView: View? = itemView.findViewById(R.id.chatOutgoingProfileForwardLayout)
        /**
         * Nothing in the class sets it, so it stays null and outgoing forwarded-profile rows show
         * no highlight.
         */
        override var messageContainer: View? = null
            private set
        override var isErrorShowing = false
        override var profileUrl: String? = null

        override var messageText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingProfileForwardTextView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingProfileForwardTextView).text = value
            }

        // The setter only updates the indicator view; the stored value keeps its initial state.
        override var readIndicatorVisibility = ReadReceiptDisplay.NONE
            set(value) {
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<View>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<View>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context).load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(withCrossFade())
                                .circleCrop().into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<View>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.NONE -> itemView.findViewById<View>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                }
            }

        override var timestampText: CharSequence
            get() {
                return itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            }
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        override fun setIconUrl(url: String) {
            GlideApp.with(itemView.context)
                    .load(url)
                    .placeholder(R.drawable.placeholder_user)
                    .transition(withCrossFade())
                    .into(itemView.findViewById<BezelImageView>(R.id.chatOutgoingProfileForwardIconView))
        }

        /**
         * The bubble uses the error variant while isErrorShowing is true; the foreground goes on
         * the same layout.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            itemView.findViewById<ForegroundAwareLinearLayout>(R.id.chatOutgoingProfileForwardLayout).background = ContextCompat.getDrawable(itemView.context, outgoingClusteringDrawableRes(clustering, isErrorShowing))
            (clickableView as ForegroundAwareLinearLayout).foreground = ContextCompat.getDrawable(itemView.context, getOutgoingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override fun showTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.GONE
        }

        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<ImageView>(R.id.chatOutgoingProfileForwardErrorView).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<ImageView>(R.id.chatOutgoingProfileForwardErrorView).visibility = View.GONE
        }
    }

    /**
     * Date separator: it has no click target and no highlight container, so onCreateViewHolder
     * attaches no listeners to it.
     */
    class DateDividerView(itemView: View) : MessageViewHolder(itemView), ChatContract.View.DateDividerView {
        override var messageContainer: View? = null
            private set
        val dateTextView = itemView.findViewById<TextView>(R.id.chatDateDividerTextView)

        override var dateText: CharSequence
            get() {
                return dateTextView.text
            }
            set(value) {
                dateTextView.text = value
            }

        /**
         * Always null, so the clickableView?. calls in onCreateViewHolder skip this row.
         */
        override val clickableView: View?
            get() = null
    }

    /**
     * Shows plain text in the incoming text layout; linkifying and text selection do nothing here.
     */
    class IncomingUnsupportedMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.UnsupportedMessageView {
        override val clickableView: View? = itemView.findViewById(R.id.chatIncomingTextFrame)

        /**
         * Nothing in the class sets it, so it stays null and a highlight has no visible effect on
         * this row.
         */
        override var messageContainer: View? = null
            private set

        override var messageText: CharSequence
            get() {
                return itemView.findViewById<LongClickSafeTextView>(R.id.chatIncomingTextView).text
            }
            set(value) {
                itemView.findViewById<LongClickSafeTextView>(R.id.chatIncomingTextView).text = value
            }


        override var timestampText: CharSequence
            get() {
                return itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).text
            }
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            itemView.findViewById<FrameLayout>(R.id.chatIncomingTextFrame).background = ContextCompat.getDrawable(itemView.context, getIncomingClusteringDrawableRes(clustering))
            (clickableView as FrameLayout).foreground = ContextCompat.getDrawable(itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).visibility = View.GONE
        }

        override fun linkifyHornet(presenter: ChatContract.Presenter) {}

        override fun selectText() {}
    }

    /**
     * Count and binding come from the presenter. A tap toggles the row's selection at its current
     * adapter position and then runs onRecentPhotoClick, which the plus sheet uses to refresh its
     * send button.
     */
    inner class RecentSentPhotosAdapter(val onRecentPhotoClick: () -> Unit) : RecyclerView.Adapter<RecentSentPhotoViewHolder>() {
        val fragment: ChatFragment get() = this@ChatFragment
        override fun getItemCount() = this@ChatFragment.presenter.recentSentPhotosCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSentPhotoViewHolder {
            return LayoutInflater.from(parent.context).inflate(R.layout.item_recent_photo, parent, false).let { viewHolder -> RecentSentPhotoViewHolder(viewHolder) }.apply {
                itemView.setOnClickListener {
                    // The position is read at tap time, so a recycled holder toggles the row it
                    // currently shows.
                    this@ChatFragment.presenter.onToggleRecentSentPhotoSelected(adapterPosition)
                    onRecentPhotoClick()
                }
            }
        }

        override fun onBindViewHolder(holder: RecentSentPhotoViewHolder, position: Int) {
            // The presenter fills the holder with its photo and selection state.
            this@ChatFragment.presenter.onBindViewHolder(holder, position)
        }
    }

    class RecentSentPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ChatContract.View.RecentSentPhotoView {
        val imageView: ImageView = itemView.findViewById(R.id.recentPhotoView)
        val imageSelectedView: ImageView = itemView.findViewById(R.id.recentPhotoSelectedIndicator)
        val imageUnselectedView: ImageView = itemView.findViewById(R.id.recentPhotoUnselectedIndicator)

        override fun setPhotoUrl(photoUrl: String) {
            GlideApp.with(itemView.context)
                    .load(photoUrl)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_user)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        }

        /**
         * true shows the selected indicator and hides the unselected one; false does the reverse.
         */
        override fun setSelectionState(state: Boolean) {
            if (state) {
                imageSelectedView.visibility = View.VISIBLE
                imageUnselectedView.visibility = View.GONE
            } else {
                imageSelectedView.visibility = View.GONE
                imageUnselectedView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The whole row is the click target, and it has no highlight container.
     */
    class ExtraCtaViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.ExtraCtaView {
        override val messageContainer: View? = null
        override val clickableView: View
            get() = itemView

        override var messageText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatExtraCtaTextView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatExtraCtaTextView).text = value
            }

        /**
         * Matches are linked as they are, without a transform.
         */
        override fun linkifyHornet(presenter: ChatContract.Presenter) {
            // Matched links are tinted orange instead of using underline or link colour
            CustomLinkify.with(CustomPatterns.MARKDOWN_URLS_PATTERN, { link -> presenter.onMarkDownLinkClicked(link) }, matchStyling = { _, start, end, text, _ ->
                text.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context!!, R.color.hornet_orange)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            })
                    .useUnderlineForMatches(false)
                    .useLinkColourForMatches(false)
                    .into(itemView.findViewById(R.id.chatExtraCtaTextView))
        }
    }

    /**
     * Outgoing unsupported row: plain text in the outgoing text layout, with no error state, links
     * or selection.
     */
    class OutgoingUnsupportedMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.UnsupportedMessageView {
        override val messageContainer: View? = null
        override val clickableView: View? = itemView.findViewById<FrameLayout>(R.id.chatOutgoingTextFrame)

        override var messageText: CharSequence
            get() = itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).text
            set(value) {
                itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).text = value
            }
        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        /**
         * Always passes false for error, so the bubble is never the error variant.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            itemView.findViewById<FrameLayout>(R.id.chatOutgoingTextFrame)
                .background = ContextCompat.getDrawable(itemView.context, outgoingClusteringDrawableRes(clustering, false))
            (clickableView as FrameLayout).foreground = ContextCompat.getDrawable(itemView.context, getOutgoingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override fun showTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility =
                View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility =
                View.GONE
        }

        override fun selectText() {
            // no op
        }

        override fun linkifyHornet(presenter: ChatContract.Presenter) {
            // no op
        }
    }
}

/** Resource id of the theme's selectable item background (the ripple of a tappable row). */
private fun Context.obtainSelectableItemBackgroundResId(): Int {
    // Reads the theme attribute through a TypedArray and returns 0 when the theme does not define
    // it; the array is recycled once the id has been read.
    val attributes = obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
    return attributes.getResourceId(0, 0).also { attributes.recycle() }
}
