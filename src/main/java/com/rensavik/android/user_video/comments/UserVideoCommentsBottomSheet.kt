/*
 * Shows a video's comments in a bottom-sheet dialog, with a scrolling list and a compose bar kept
 * at the visible bottom edge of the sheet. The fragment holds no comment data itself. It forwards
 * every user action (post, edit, delete, like, report, link taps, paging) to an externally
 * assigned UserVideoCommentsController. The controller in turn calls public methods such as
 * newCommentsAdded, commentEdited or newCommentPosted so the adapter and editor get refreshed.
 * Edit mode is tracked by editingComment: startEditingComment fills the editor, and the send
 * button or keyboard send action then either submits an edit or posts a new comment.
 */
package com.rensavik.android.user_video.comments

import com.rensavik.android.views.BezelImageView
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.adapter.CommentLoadingDelegate
import com.rensavik.android.adapter.CommentsAdapter
import com.rensavik.android.dialogs.ReportDialogView_
import com.rensavik.android.models.net.request.ReportRequest
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.utils.EditTextUtil
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.android.views.DismissableEditText

class UserVideoCommentsBottomSheet : BottomSheetDialogFragment(), CommentLoadingDelegate {

    /**
     * Each of these getters calls requireView on every access, so they throw if read before
     * onCreateView or after the view is destroyed; the null-safe view?.findViewById calls
     * elsewhere are used where that can happen.
     */
    private val commentEditorTextView: DismissableEditText get() = requireView().findViewById(R.id.commentEditorTextView)
    private val sendCommentButton: ImageView get() = requireView().findViewById(R.id.sendCommentButton)
    private val commentsList: RecyclerView get() = requireView().findViewById(R.id.commentsList)
    private val commentBar: View get() = requireView().findViewById(R.id.commentBar)
    private val commentCount: TextView get() = requireView().findViewById(R.id.commentCount)
    private val userThumbnail: BezelImageView get() = requireView().findViewById(R.id.userThumbnail)

    /**
     * Assigned from outside; while null, every forwarded action is silently dropped and counts
     * fall back to 0 or false, except getCommentAt, which throws.
     */
    var userVideoCommentsController: UserVideoCommentsController? = null
    /**
     * Set only in the dialog's show listener, so adjustCommentBarPosition does nothing until the
     * sheet has been shown.
     */
    var bottomSheet: View? = null
    /**
     * Non-null exactly while the editor holds an existing comment being edited; the send paths and
     * the back key clear it.
     */
    private var editingComment: Comment? = null
    private var profileThumbnail: String = ""
    /**
     * Part of the adapter delegate contract; filled from the fragment arguments in onCreate.
     */
    override var isOwn: Boolean = false

    companion object {
        /**
         * Builds the fragment with its inputs stored in arguments, which survive recreation and
         * are read back in onCreate.
         */
        fun buildWith(
            profileThumbnail: String,
            isOwnVideo: Boolean = false
        ): UserVideoCommentsBottomSheet {
            val fragment = UserVideoCommentsBottomSheet()
            val args = Bundle()
            args.putString(getProfileThumbnail(), profileThumbnail)
            args.putBoolean(getIsOwn(), isOwnVideo)
            fragment.arguments = args
            return fragment
        }

        /**
         * Argument keys shared by buildWith and onCreate; both must use the same strings.
         */
        private fun getProfileThumbnail(): String {
            return "profileThumbnail"
        }

        private fun getIsOwn(): String {
            return "isOwn"
        }
    }

    private fun isEditingComment() = editingComment != null

    /**
     * Returns an empty string instead of failing when the view is gone.
     */
    private fun getCommentEditorText() = view?.findViewById<DismissableEditText>(R.id.commentEditorTextView)?.text?.toString() ?: ""

    private fun setCommentEditorText(text: String) {
        view?.findViewById<DismissableEditText>(R.id.commentEditorTextView)?.setText(text)
    }

    /**
     * Created with the fragment as delegate; the adapter reads item counts and comments back
     * through the overrides below.
     */
    private val commentsAdapter = CommentsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty thumbnail URL and not-own.
        profileThumbnail = arguments?.getString(getProfileThumbnail()) ?: ""
        isOwn = arguments?.getBoolean(getIsOwn()) ?: false
        // The style has to be set here, before onCreateDialog builds the dialog, or it would not
        // apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogThemeComments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_user_video_comments_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.commentsList).adapter = commentsAdapter
        view.findViewById<RecyclerView>(R.id.commentsList).layoutManager = LinearLayoutManager(context)
        // The bar and editor are bound after inflation because their getters depend on
        // requireView.
        bindCommentBar()
        setupCommentEditTextView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is looked up inside the show listener, once the dialog has built its
        // layout.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // Throws if the dialog has no design_bottom_sheet view.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    adjustCommentBarPosition()
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Swiping the sheet fully away dismisses the fragment, which also triggers
                    // onDismiss and the controller's onCommentsClosed.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

            })
            // Re-positions the bar on every layout pass, for example when the keyboard resizes the
            // window; the listener is never removed.
            bottomSheet?.let { bottomSheetView ->
                bottomSheetView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        adjustCommentBarPosition()
                    }

                })
            }
        }

        return dialog
    }

    // TRICK THE COMMENT ALWAYS IN THE VISIBLE PART
    fun adjustCommentBarPosition() {
        // Moves the bar down by the visible sheet height minus the bar height. Example: height
        // 1200 and top 400 give yPos 800; with a 150 px bar, translationY is 650, so the bar sits
        // flush with the visible bottom. The bar is also made visible on every call.
        bottomSheet?.let { bottomSheet ->
            val yPos = bottomSheet.height - bottomSheet.top

            view?.findViewById<View>(R.id.commentBar)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.commentBar)?.translationY =
                (yPos - commentBar.height).toFloat()
        }
    }

    private fun setupCommentEditTextView() {
        // SET send message with return key
        commentEditorTextView.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId, event)
            // Returning true consumes every editor action, including those that are not a send.
            true
        }

        // The send button is shown only while the text is non-blank; the stickers button is hidden
        // in both cases.
        commentEditorTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                view?.findViewById<DismissableEditText>(R.id.commentEditorTextView)?.let { editor ->
                    if (editor.text.isNullOrBlank()) {
                        view?.findViewById<ImageView>(R.id.stickersButton)?.visibility = View.GONE
                        view?.findViewById<ImageView>(R.id.sendCommentButton)?.visibility = View.GONE
                    } else {
                        view?.findViewById<ImageView>(R.id.stickersButton)?.visibility = View.GONE
                        view?.findViewById<ImageView>(R.id.sendCommentButton)?.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Back while editing drops the edit and clears the editor; returning false still lets the
        // back key do its normal work.
        commentEditorTextView.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isEditingComment()) {
                    editingComment = null
                    cancelEditComment()
                }
            }
            false
        }
    }

    /**
     * On a send action in edit mode: a blank text or an unchanged body cancels, and a changed text
     * is sent as editComment with the comment id. Example: body "hi" and text "hi!" sends an edit,
     * while "hi" cancels. Either way edit mode ends and the editor is emptied. Outside edit mode,
     * non-blank text is posted, and blank text does nothing.
     */
    private fun onEditorAction(messageEditorTextView: TextView, actionId: Int, keyEvent: KeyEvent?) {
        if (EditTextUtil.editorActionIsSend(actionId, keyEvent)) {
            getCommentEditorText()?.let { message ->
                if (isEditingComment()) {
                    if (!message.isBlank()) {
                        if (editingComment!!.body != message) {
                            userVideoCommentsController?.editComment(
                                editingComment!!.id,
                                message
                            )
                        } else {
                            cancelEditComment()
                        }
                    } else {
                        cancelEditComment()
                    }
                    editingComment = null
                    setCommentEditorText("")
                } else {
                    if (!message.isBlank()) {
                        // Posts the editor's current text, which here equals message.
                        userVideoCommentsController?.postTextComment(commentEditorTextView.text.toString())
                        setCommentEditorText("")
                    }
                }
            }
        }
    }

    /**
     * getQuantityString picks the plural form for the total and inserts the number; nothing
     * changes when no controller is set.
     */
    private fun bindCommentCount() {
        userVideoCommentsController?.getTotalCommentCount()?.let { totalCommentCount ->
            commentCount.text = resources.getQuantityString(R.plurals.comments_total, totalCommentCount, totalCommentCount)
        }
    }

    /**
     * Same decision flow as onEditorAction. In addition, it disables the editor while a new
     * comment is posted, until newCommentPosted re-enables it, and it hides the keyboard after
     * every click.
     */
    private fun bindCommentBar() {
        sendCommentButton.setOnClickListener {
            getCommentEditorText()?.let { message ->
                if (isEditingComment()) {
                    if (!message.isBlank()) {
                        if (editingComment!!.body != message) {
                            userVideoCommentsController?.editComment(
                                editingComment!!.id,
                                message
                            )
                        } else {
                            cancelEditComment()
                        }
                    } else {
                        cancelEditComment()
                    }
                    editingComment = null
                    setCommentEditorText("")
                } else {
                    if (!message.isBlank()) {
                        commentEditorTextView.isEnabled = false
                        userVideoCommentsController?.postTextComment(commentEditorTextView.text.toString())
                        setCommentEditorText("")
                    }
                }
            }

            KeyboardUtil.hideKeyboard(activity)
        }

        // Loads the poster's thumbnail, showing the placeholder while loading and when loading
        // fails.
        GlideApp.with(this)
            .load(profileThumbnail)
            .placeholder(R.drawable.placeholder_user)
            .error(R.drawable.placeholder_user)
            .into(userThumbnail)
    }

    /**
     * Enters edit mode: scrolls the row into view, puts the comment body in the editor with the
     * cursor at its end, and forces the keyboard open.
     */
    private fun editComment(comment: Comment, index: Int) {
        editingComment = comment
        commentsList.smoothScrollToPosition(index)
        commentEditorTextView.setText(comment.body)
        commentEditorTextView.requestFocus()
        // Runs after setText, so the length is that of the new text and the cursor lands at its
        // end.
        commentEditorTextView.setSelection(getCommentEditorText().length)

        forceShowKeyboard()
    }

    /**
     * Leaves the editor empty and unfocused with the keyboard hidden; callers clear editingComment
     * themselves.
     */
    private fun cancelEditComment() {
        commentEditorTextView.clearFocus()
        commentEditorTextView.setText("")
        KeyboardUtil.hideKeyboard(activity)
    }

    /**
     * Controller callback after a post; re-enables the editor disabled by the send button.
     */
    fun newCommentPosted() {
        commentEditorTextView.isEnabled = true
        commentEditorTextView.clearFocus()
        commentEditorTextView.setText("")
    }

    /**
     * The range is end-exclusive: startIndex 20 and endIndex 30 insert 10 rows from position 20.
     * The stored paging callback gets that count before the adapter is notified; the count label
     * is refreshed afterwards.
     */
    fun newCommentsAdded(startIndex: Int, endIndex: Int) {
        adjustCommentBarPosition()
        commentLoadCompleteCallback(endIndex - startIndex)
        commentsAdapter.notifyItemRangeInserted(startIndex, endIndex - startIndex)
        bindCommentCount()
    }

    fun commentDeleted(index: Int) {
        commentsAdapter.notifyItemRemoved(index)
    }

    fun commentEdited(index: Int) {
        commentsAdapter.notifyItemChanged(index)
    }

    fun startEditingComment(comment: Comment, index: Int) {
        editComment(comment, index)
    }

    fun commentLiked(index: Int) {
        commentsAdapter.notifyItemChanged(index)
    }

    fun commentReported(index: Int) {
    }

    /**
     * Replies only when the comment's author has a username.
     */
    override fun onReplyClicked(comment: Comment) {
        comment.account.username?.run {
            replyToComment(this)
        }
    }

    /**
     * Pre-fills a mention with a trailing space so the user can type straight after it.
     */
    fun replyToComment(username: String) {
        commentEditorTextView.setText("@$username ")
        commentEditorTextView.requestFocus()
        commentEditorTextView.setSelection(getCommentEditorText().length)

        forceShowKeyboard()
    }

    /**
     * Refreshes the total each time the sheet resumes.
     */
    override fun onResume() {
        super.onResume()
        bindCommentCount()
    }

    /**
     * Without a controller the adapter sees no further pages and no local comments.
     */
    override fun hasMoreComments() = userVideoCommentsController?.moreCommentsLoadable() ?: false

    /**
     * Throws if no controller is set or the controller has no comment at that index.
     */
    override fun getCommentAt(index: Int): Comment = userVideoCommentsController!!.getCommentAt(index)!!

    /**
     * All rows use a single view type.
     */
    override fun getItemViewType(position: Int) = 0

    override val localCommentCount: Int get() = userVideoCommentsController?.getLocalCommentCount() ?: 0

    override fun onFetchPreviousCommentsPageClicked(completeCallback: (Int) -> Unit) {
        TODO("Not yet implemented")
    }

    /**
     * Only the callback from the latest page request is kept; newCommentsAdded invokes it. Until a
     * request arrives, it is a no-op.
     */
    private var commentLoadCompleteCallback: (Int) -> Unit = {}

    override fun onFetchNextCommentsPageClicked(completeCallback: (Int) -> Unit) {
        commentLoadCompleteCallback = completeCallback
        userVideoCommentsController?.loadNextCommentsPage()
    }

    /**
     * Row actions are passed to the controller unchanged; the list changes only when the
     * controller calls back commentDeleted, commentEdited or commentLiked.
     */
    override fun onDeleteOwnCommentClicked(commentId: Long) {
        userVideoCommentsController?.deleteComment(commentId)
    }

    override fun onEditOwnCommentClicked(commentId: Long) {
        // The editor is filled only when startEditingComment is called, not by this click itself.
        userVideoCommentsController?.onEditCommentClicked(commentId)
    }

    override fun onReportCommentClicked(commentId: Long) {
        showReportCommentDialog(commentId)
    }

    override fun onReactionClicked(commentId: Long, enable: Boolean) {
        userVideoCommentsController?.tapOnLikeComment(commentId, enable)
    }

    override fun onProfileClicked(profileId: Long) {
        userVideoCommentsController?.let {
            it.onUserProfileTapped(profileId)
        }
    }

    override fun onHashtagClicked(hashtag: String) {
        userVideoCommentsController?.let {
            it.hashtagClicked(hashtag)
        }
    }

    override fun onUsernameClicked(username: String) {
        userVideoCommentsController?.let {
            it.usernameClicked(username)
        }
    }

    override fun onHornetLinkClicked(url: String) {
        userVideoCommentsController?.let {
            it.hornetLinkClicked(url)
        }
    }

    /**
     * Runs for every dismissal path, including the swipe-to-hidden case above, so the controller
     * is told each time.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        userVideoCommentsController?.let {
            it.onCommentsClosed()
        }
    }

    /**
     * Needs an attached activity. SHOW_FORCED opens the keyboard even when the focus request alone
     * would not show it.
     */
    private fun forceShowKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    /**
     * The report form is shown in an alert. On OK, an indeterminate progress dialog stays up until
     * the controller's callback reports success or failure as a toast. Cancel just closes the
     * alert.
     */
    private fun showReportCommentDialog(commentId: Long) {
        val reportDialogView = ReportDialogView_.build(context)

        context?.let {
            AlertDialog.Builder(it, R.style.AppTheme_HornetAlertDialog)
                .setView(reportDialogView)
                .setTitle(R.string.report_title)
                .setPositiveButton(android.R.string.ok) {_, _ ->
                    val progressDialog = ProgressDialog(it, R.style.AppTheme_HornetAlertDialog)
                    progressDialog.isIndeterminate = true
                    progressDialog.setMessage(getString(R.string.report_sending))
                    progressDialog.show()
                    userVideoCommentsController?.reportComment(commentId, reportDialogView.getReport()) { success ->
                        progressDialog.dismiss()
                        if (success) {
                            Toast.makeText(it, getString(R.string.report_sent), Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(it, getString(R.string.report_sending_failed), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /**
     * Contract the host supplies: it owns the comment data, paging and network calls, and answers
     * the fragment's queries and actions.
     */
    interface UserVideoCommentsController {

        fun tapOnLikeComment(commentId: Long, isLiked: Boolean)

        fun onEditCommentClicked(commentId: Long)

        fun editComment(commentId: Long, message: String)

        fun deleteComment(commentId: Long)
        
        fun getTotalCommentCount(): Int

        fun postTextComment(messageComment: String)

        /**
         * The callback receives whether the report was sent; the fragment uses it to close its
         * progress dialog and choose the toast.
         */
        fun reportComment(commentId: Long, report: ReportRequest, completeCallback: (success: Boolean) -> Unit)

        fun hashtagClicked(hashtag: String)

        fun usernameClicked(username: String)

        fun hornetLinkClicked(clicked: String)

        fun onCommentsClosed()

        fun getLocalCommentCount(): Int

        /**
         * Consulted by the adapter through hasMoreComments to decide whether a next page can be
         * fetched.
         */
        fun moreCommentsLoadable(): Boolean

        fun onUserProfileTapped(userId: Long)

        /**
         * May return null; the fragment's getCommentAt turns null into an exception.
         */
        fun getCommentAt(position: Int): Comment?

        fun loadNextCommentsPage()

    }
}
