package com.rensavik.android.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.adapter.StickersAdapter
import com.rensavik.android.adapter.StickersAdapter_
import com.rensavik.android.analytics.AnalyticsScrollHelper
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.OptionsMenuUtils
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import io.reactivex.Observable
import io.reactivex.functions.BiPredicate
import kotlinx.android.synthetic.main.fragment_chat_user.view.*

private const val TAG = "HornetApp"

class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(R.layout.fragment_chat_user), ChatContract.View, RouterProvider {

    companion object {

        enum class ChatCard {
            DEFAULT,
            EMAIL_VERIFICATION,
            POSSIBLE_SPAMMER
        }

        fun buildWith(memberId: Long): ChatFragment {
            val fragment = ChatFragment()
            val bundle = Bundle(1)
            bundle.putLong("memberId", memberId)
            fragment.arguments = bundle

            return fragment
        }
    }

    val analyticsScrollHelper = AnalyticsScrollHelper()

    override val perPage = 20

    override var emptyListCount = 0
        private set

    override lateinit var presenter: ChatContract.Presenter

    private var alertDialog: AlertDialog? = null

    val memberId: Long by fragmentLongArg(0L)
    private val refreshHandler = ScrollingObservable.RefreshHandler()

    private val stickerAdapter: StickersAdapter by mainThreadLazy {
        StickersAdapter_.getInstance_(context)
    }

    override val router: Router by mainThreadLazy {
        Router.createRouter(this)
    }

    override val pagingObservable: Observable<Int>
        get() {
            // The scroll observable reports positions against a page size of perPage. Repeated
            // values at or below emptyListCount are never treated as duplicates, so a repeated 0
            // (emptyListCount starts at 0) reaches the presenter every time and can retry an empty
            // list, while 40 followed by 40 is emitted once. Each read builds a new observable,
            // and reading it without a view throws.
            val recyclerView = view!!.conversationRecyclerView
            return ScrollingObservable.getScrollObservable(recyclerView, perPage, emptyListCount, refreshHandler, presenter)
                    .distinctUntilChanged(BiPredicate { t1, t2 ->
                        if (!(t1 <= emptyListCount && t2 <= emptyListCount)) t1 == t2 else false
                    })
        }

    override var messageEditorText: String
        get() = view!!.messageEditorTextView?.text?.toString() ?: ""
        set(value) {
            view!!.messageEditorTextView?.setText(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before state is restored below. onViewStateRestored later
        // passes the same bundle again, so the presenter's restore sees it twice when the view is
        // recreated.
        presenter = ChatPresenter(memberId, requireContext())
        setHasOptionsMenu(true)

        savedInstanceState?.let {
            presenter.onRestoreInstanceState(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // One of two menu resources is chosen, depending on whether a message is highlighted. The
        // menu has to be invalidated when the highlight changes so this runs again.
        menu.clear()
        if (presenter.highlightedMessage != null)
            inflater.inflate(R.menu.menu_chat_message, menu)
        else
            inflater.inflate(R.menu.menu_chat, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (isValid()) {
            if (presenter.highlightedMessage != null) {
                // message options
                if (!presenter.canCopyHighlightedMessage())
                    menu.removeItem(R.id.action_copy_message)
                // Delete stays only when the presenter allows it and the session settings enable
                // DELETE_MESSAGE. With no session or no settings, the item is removed.
                if (presenter.canDeleteHighlightedMessage()) {
                    HornetApiClientImpl.getInstance(requireContext()).sessionKernel.session?.settings?.apply {
                        if (!hasFeatureEnabled(SessionData.Session.Settings.Feature.DELETE_MESSAGE))
                            menu.removeItem(R.id.action_delete_message)
                    } ?: menu.removeItem(R.id.action_delete_message)
                } else {
                    menu.removeItem(R.id.action_delete_message)
                }
            } else {
                when (presenter.isSendingDisabled) {
                    true -> {
                        // When sending is disabled, no options are shown, and this returns before
                        // super is called.
                        menu.clear()
                        return
                    }
                }
                // standard chat menu options

                // private photos
                when (presenter.hasMemberGotAccessToMyPrivatePhotos) {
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
                    // Null means access is not known yet, so the toggle is hidden rather than
                    // showing a guess. Selecting it in that state only logs.
                    null -> {
                        menu.findItem(R.id.action_toggle_access)?.apply {
                            isVisible = false
                        }
                    }
                }
                // With no access state for the member, the gallery item is hidden. PENDING only
                // changes the title.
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
                when (presenter.memberPrivatePhotoAccess) {
                    // PENDING falls through with no action, but the click is still consumed.
                    FullMemberWrapper.PhotosAccess.GRANTED -> presenter.onOpenPrivateGalleryClick()
                    FullMemberWrapper.PhotosAccess.NONE,
                    FullMemberWrapper.PhotosAccess.REJECTED -> presenter.onRequestPrivatePhotoAccessClick()
                }
                return true
            }
            R.id.action_toggle_access -> {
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

    override fun invalidateOptionsMenu() {
        ActivityCompat.invalidateOptionsMenu(activity)
    }

    override fun copyTextMessage(text: String) {
        // A toast is shown only when no clipboard service is obtained, for example when the
        // fragment has no activity. A failed cast copies nothing and shows nothing.
        activity?.getSystemService(Context.CLIPBOARD_SERVICE)?.apply {
            val clipData = ClipData.newPlainText("Hornet", text)
            (this as? ClipboardManager)?.setPrimaryClip(clipData)
        } ?: run {
            Toast.makeText(context, getString(R.string.global_error_generic), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns true when the back press only cleared a message highlight, so the caller should not
     * navigate back.
     */
    fun handleBackPress(): Boolean {
        return if (presenter.highlightedMessage != null) {
            presenter.cancelMessageHighlight()
            true
        } else {
            false
        }
    }

    override fun refreshChat() {
        refreshHandler.refresh()
    }

    override fun onInboxChanged(inbox: ChatsInteractor.Companion.Inbox) {
        Toast.makeText(context, getString(R.string.inbox_chat_changed, when (inbox) {
            ChatsInteractor.Companion.Inbox.PRIMARY -> getString(R.string.inbox_primary)
            ChatsInteractor.Companion.Inbox.REQUESTS -> getString(R.string.inbox_request)
            else -> getString(R.string.inbox_all)
        }), Toast.LENGTH_SHORT).show()
    }

    private fun showConfirmationDialog() {
        // Only one dialog is held at a time. The previous one is dismissed before the field is
        // overwritten, so it is not left on screen untracked.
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
        // Dialog buttons exist only after show(), so the destructive colour is applied from the
        // show listener.
        alertDialog?.setOnShowListener {
            alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.md_red_900))
            }
        }
        alertDialog?.show()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the fragment.
        alertDialog?.dismiss()
        super.onDestroy()
    }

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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter gets the first chance at the result. The framework sees it only when the
        // presenter reports it as unhandled.
        if (!presenter.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (!presenter.onRequestPermissionsResult(requestCode, permissions, grantResults))
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes its state into the same bundle before the base class saves.
        presenter.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            presenter.onRestoreInstanceState(it)
        }
    }

}
