/*
 * Shows one feed activity with its comment thread in a single RecyclerView, plus a comment bar at
 * the bottom for writing, replying to and editing comments. The presenter owns the item list: the
 * inner adapter asks it for the count, view types and items, and the presenter reports changes
 * back through the view methods here (addItems, removeItems, updateItem, addNewComment,
 * activityChanged), which become adapter notify calls. Row taps go through a weak reference to the
 * SingleActivityDelegate, which is this activity, and on to the presenter or the legacy feed
 * helpers. Position 0 holds the activity header: activityChanged refreshes it, and comment likes
 * read the Activity from it.
 */
package com.rensavik.android.activity.feeds

import com.rensavik.android.views.DismissableEditText
import com.rensavik.android.adapter.PausableRecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout
import androidx.appcompat.widget.Toolbar
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.activity.FullScreenImageActivity_
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter.RouterUrlClickKind
import com.rensavik.android.adapter.feed.VideoShareItem
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.dialogs.ReportDialogView_
import com.rensavik.android.features.awards.AwardItemBinder
import com.rensavik.android.features.awards.AwardItemViewHolder
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.Activities.Activity
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.models.net.response.Reactions
import com.rensavik.android.navigation.ShareScreen
import com.rensavik.android.reactivex.AppObservable
import com.rensavik.android.repositories.member_repo.FullMemberInteractor
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.services.ActivitiesService
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.utils.EditTextUtil
import com.rensavik.android.utils.FeedsHelperLegacy
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.android.utils.addSelectableItemForeground
import com.rensavik.android.utils.helpers.activityStringExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.widget.SquareImageView

import io.reactivex.android.schedulers.AndroidSchedulers


import java.lang.ref.WeakReference
import java.net.URI
import java.util.concurrent.TimeUnit

import org.threeten.bp.ZonedDateTime

/**
 * One instance serves as the presenter's view, the router provider, the adapter's delegate for row
 * clicks and the share screen, so the presenter and the adapter both call back into this same
 * object.
 */
@Layout(layoutId = R.layout.activity_single_activity)
class SingleActivityActivity :
    PresenterBaseActivity<SingleActivityPresenter>(),
        SingleActivityView,
        RouterProvider,
        SingleActivityDelegate,
        ShareScreen {
    /**
     * Each of these getters runs findViewById on every read, with no caching, so every use is a
     * fresh lookup in the current content view.
     */
    private val commentEditorTextView: DismissableEditText get() = findViewById(R.id.commentEditorTextView)
    private val componentFloatingCardButton: LinearLayout get() = findViewById(R.id.componentFloatingCardButton)
    private val list: PausableRecyclerView get() = findViewById(R.id.list)
    private val swipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
    private val userThumbnail: BezelImageView get() = findViewById(R.id.userThumbnail)
    private val stickersButton: ImageView get() = findViewById(R.id.stickersButton)
    private val sendCommentButton: ImageView get() = findViewById(R.id.sendCommentButton)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val componentFloatingCardButtonText: TextView get() = findViewById(R.id.componentFloatingCardButtonText)
    private val rootView: FixedCoordinatorLayout get() = findViewById(R.id.rootView)


    /**
     * Read from the launching intent's extras, keyed by this property; buildIntent writes the
     * value with the same property reference, so the two keys match.
     */
    val activityId: String by activityStringExtra()
    /**
     * Created on first use on the main thread; bindComment uses it to look up the badge state of
     * each comment author.
     */
    val fullMemberInteractor: FullMemberInteractor by mainThreadLazy {
        FullMemberInteractor(this)
    }

    companion object {
        /**
         * Stores the id under the key that activityId reads, so starting the screen from this
         * intent gives the presenter its activity id.
         */
        fun buildIntent(context: Context, activityId: String): Intent {
            return Intent(context, SingleActivityActivity::class.java).apply {
                putExtra(SingleActivityActivity::activityId, activityId)
            }
        }
    }

    /**
     * Counts comments prepended since the chip was last hidden. Two prepends of 2 and 3 comments
     * make it 5, and reaching the bottom of the list resets it to 0.
     */
    private var newCommentsCount: Int = 0

    /**
     * Page size for comment paging, read once from an integer resource and exposed through the
     * view interface.
     */
    override val perPage: Int by mainThreadLazy {
        resources.getInteger(R.integer.paging_comments_per_page)
    }

    /**
     * Falls back to an empty string when the view or its text is null, so readers get a String and
     * never null.
     */
    override var commentEditorText: String
        get() = commentEditorTextView?.text?.toString() ?: ""
        set(text) {
            commentEditorTextView?.setText(text)
        }

    /**
     * Built on first access with this activity as view and delegate. That first access reads
     * activityId, so the intent must carry the extra set by buildIntent.
     */
    override val presenter: SingleActivityPresenter by mainThreadLazy { SingleActivityPresenter(this, router, activityId, this) }

    /**
     * An anonymous BaseRouter bound to this activity, shared with the presenter and with share
     * handling.
     */
    override val router: Router by mainThreadLazy { object : BaseRouter(this) {} }

    /**
     * Given this activity as its delegate; the adapter holds that delegate only through a
     * WeakReference.
     */
    private val adapter: ActivityCommentsAdapter by mainThreadLazy { ActivityCommentsAdapter(this) }

    /**
     * The toolbar and list setup run only when isValid() passes. The refresh listener and
     * onViewCreated run either way, after the list has its adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isValid()) {
            configureActionBarWithBackArrow()

            toolbar.setNavigationOnClickListener { onBackPressed() }

            list?.adapter = adapter
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list is at its bottom edge, so
                    // reaching the bottom hides the new-comments chip and clears its count.
                    if (!recyclerView.canScrollVertically(1)) {
                        hideNewCommentsDisplay()
                    }
                }
            })
        }

        // A pull-to-refresh asks the presenter to reload the activity; the spinner is turned off
        // later through setRefreshingIndicator(false).
        swipeRefreshLayout?.setOnRefreshListener {
            presenter.refreshSingleActivity()
        }

        onViewCreated()
    }

    override fun onStop() {
        // Hides the soft keyboard before the base stop logic, so it does not stay open over
        // whatever screen comes next.
        KeyboardUtil.hideKeyboard(this)
        super.onStop()
    }

    /**
     * Puts the creator's name into the title format string, then rebinds only row 0, the activity
     * header.
     */
    override fun activityChanged() {
        supportActionBar?.title = getString(R.string.comment_title, presenter.activityCreator)
        adapter.notifyItemChanged(0)
    }

    /**
     * Every insert is passed on to the adapter. Only prepended batches count as new: with start 0,
     * count 3 and prepend true, three rows are inserted and the chip reads three new comments on
     * top of any earlier count.
     */
    override fun addItems(start: Int, count: Int, prepend: Boolean) {
        adapter.notifyItemRangeInserted(start, count)
        if (prepend) {
            newCommentsCount += count
            showNewCommentsDisplay()
        }
    }

    /**
     * Inserts the single new row, then scrolls to it after a delay so the insert can lay out
     * first.
     */
    override fun addNewComment(index: Int) {
        adapter.notifyItemRangeInserted(index, 1)
        scrollToMessage(index)
    }

    override fun removeItems(start: Int, count: Int) {
        adapter.notifyItemRangeRemoved(start, count)
    }

    override fun updateItem(start: Int, count: Int) {
        adapter.notifyItemRangeChanged(start, count)
    }

    /**
     * Runs 500 ms later on the main thread. By then the screen may be finishing, the list empty or
     * its layout frozen, so each case is checked before scrolling.
     */
    private fun scrollToMessage(index: Int) {
        AndroidSchedulers.mainThread().scheduleDirect({
            if (isValid() && list.adapter?.itemCount != 0 && !list.isLayoutFrozen) {
                list.smoothScrollToPosition(index)
            }
        }, 500L, TimeUnit.MILLISECONDS)
    }

    private fun showNewCommentsDisplay() {
        // The label is refreshed on every call so the plural text follows newCommentsCount even
        // while the chip is already showing.
        componentFloatingCardButtonText.text =
                resources.getQuantityString(R.plurals.comments_new, newCommentsCount, newCommentsCount)
        // The fade-in starts only when the chip is not already visible, so repeated prepends
        // update the text without restarting the animation from alpha 0.
        if (componentFloatingCardButton.visibility != View.VISIBLE) {
            componentFloatingCardButton.visibility = View.VISIBLE
            componentFloatingCardButton.alpha = 0f
            ViewCompat.animate(componentFloatingCardButton)
                    .alpha(1f)
                    .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .start()
        }
    }

    /**
     * Fades the chip out after a short delay and sets it to GONE in the end action; while the fade
     * runs, its visibility stays VISIBLE.
     */
    private fun hideNewCommentsDisplay() {
        if (componentFloatingCardButton.visibility != View.GONE) {
            ViewCompat.animate(componentFloatingCardButton!!)
                    .alpha(0f)
                    .withEndAction { componentFloatingCardButton?.visibility = View.GONE }
                    .setStartDelay(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .start()
        }
        // The count is reset even when the chip was already gone, so the next prepend starts
        // counting from zero.
        newCommentsCount = 0
    }

    /**
     * Turning the spinner on takes effect at once; turning it off is posted 750 ms later on the
     * main thread.
     */
    override fun setRefreshingIndicator(active: Boolean) {
        if (active) {
            swipeRefreshLayout?.isRefreshing = active
        } else {
            // Hide the indicator after a short delay
            AndroidSchedulers.mainThread().scheduleDirect({ swipeRefreshLayout?.isRefreshing = active }, 750L, TimeUnit.MILLISECONDS)
        }
    }

    override fun closeView() {
        // Finishes through the transition framework, so any shared-element return transition plays
        // before the screen closes.
        supportFinishAfterTransition()
    }

    override fun onActivityReactionSuccess(isLiked: Boolean) {
        Toast.makeText(this, if (isLiked) getString(R.string.feed_reaction_liked) else getString(R.string.feed_reaction_unliked),
                Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the full-screen viewer on the large URL and adds the username only when an account is
     * given.
     */
    override fun openPhotoView(photo: Photo, account: MemberList.MemberSearchResult?) {
        FullScreenImageActivity_.intent(this)
                .url(photo.fullLargeUrl)
                .apply { account?.let { username(it.username) } }
                .start()
    }

    /**
     * Row callbacks from the adapter arrive here through the delegate reference, and most of them
     * pass straight to the presenter with their arguments unchanged.
     */
    override fun onFeedCampaignClicked(routeUrl: String?, clickKind: RouterUrlClickKind, confirmEndpoint: String?) {
        presenter.handleFeedCampaignClicked(routeUrl, clickKind, confirmEndpoint)
    }

    override fun onRouterUrlClick(routerUrl: String, clickKind: RouterUrlClickKind, payload: Any?) {
        presenter.handleRouterUrl(routerUrl, clickKind, payload)
    }

    override fun onObjectShareClick(shareable: ShareObject, failure: () -> Unit, context: Context, router: Router) {
        // The qualified super picks the ShareScreen implementation of this method for this class.
        super<ShareScreen>.onObjectShareClick(shareable, failure, context, router)
    }

    override fun onHashtagClicked(hashtag: String) {
        presenter.handleHashtag(hashtag)
    }

    override fun onReactionClicked(activity: Activity, updateActivity: Boolean) {
        presenter.reactToActivity(activity, updateActivity = updateActivity)
    }

    override fun onDeleteOwnActivityClicked(activityId: String) {
        // The helper gets the activities service, the presenter's disposables and finish() wrapped
        // in a Runnable for it to run.
        FeedsHelperLegacy.onDeleteOwnActivityClicked(activityId, this, ActivitiesService.getInstance(this), presenter.compositeDisposable, Runnable { finish() })
    }

    override fun onReportActivityClicked(activityId: String) {
        // The report helper gets rootView together with the presenter's client and disposables.
        FeedsHelperLegacy.onReportActivityClicked(activityId, this, rootView, presenter.client, presenter.compositeDisposable)
    }

    override fun onPhotoClick(activity: Activity, photo: Photo,  account: MemberList.MemberSearchResult?) {
        // "single_activity" is passed as the source tag for this screen, the same tag
        // logTapOnGuyInMomentInComments gets.
        presenter.handlePhotoClick(activity, photo, account, "single_activity")
    }

    override fun shareObject(shareable: ShareObject) {
        // Shares through the ShareScreen path with a failure callback that does nothing.
        onObjectShareClick(shareable, {}, this, router)
    }

    override fun onReactionClicked(activity: Activity, commentId: Long, liked: Boolean, updateActivity: Boolean) {
        // Forwards the activity, the comment id and the liked flag the comment row chose.
        presenter.onReactToCommentClicked(activity, commentId, liked)
    }

    override fun onReplyClicked(comment: Comment) {
        // Comments whose account has no username do nothing when Reply is tapped.
        comment.account.username?.let { username ->
            replyToComment(username)
        }
    }

    fun replyToComment(username: String) {
        commentEditorTextView.setText("@${username} ")
        commentEditorTextView.requestFocus()
        // commentEditorText reads back the text just set, so the cursor lands at its end.
        commentEditorTextView.setSelection(commentEditorText.length)
        forceShowKeyboard()
    }

    override fun onDeleteOwnCommentClicked(commentId: Long) {
        presenter.onDeleteCommentClicked(commentId)
    }

    override fun onEditOwnCommentClicked(commentId: Long) {
        presenter.onEditCommentClicked(commentId)
    }

    /**
     * Scrolls the list to the comment being edited, loads its text into the editor with the cursor
     * at the end, and opens the keyboard.
     */
    override fun editComment(comment: String, index: Int) {
        list.smoothScrollToPosition(index)
        commentEditorTextView.setText(comment)
        commentEditorTextView.requestFocus()
        commentEditorTextView.setSelection(commentEditorText.length)
        forceShowKeyboard()
    }

    override fun cancelEditComment() {
        // Clearing focus first moves focus off the editor before its text is emptied and the
        // keyboard hidden. The presenter's editing state is not touched here; the back-key handler
        // clears it before calling this.
        commentEditorTextView.clearFocus()
        commentEditorTextView.setText("")
        KeyboardUtil.hideKeyboard(this)
    }

    fun forceShowKeyboard() {
        // Uses toggleSoftInput with SHOW_FORCED so the keyboard opens even without a direct touch
        // on the editor, as after requestFocus in code.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onReportCommentClicked(commentId: Long) {
        showReportCommentDialog(commentId)
    }

    override fun onActivityShareClick(shareable: ShareObject, onFail: () -> Unit) {
        // Hands the share to the presenter; the onFail argument is not passed on.
        presenter.handleShareClick(shareable)
    }

    override fun setUserThumbnail(photoWrapper: PhotoWrapper.Photo) {
        // Loads the large thumbnail into the comment-bar avatar, with the same placeholder
        // drawable while loading and on error.
        userThumbnail?.let {
            GlideApp.with(this)
                    .load(photoWrapper.thumbnailLarge)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(userThumbnail)
        }
    }

    /**
     * Passes the verified flag to the avatar's badge.
     */
    override fun setHornetBadge(verified: Boolean) {
        userThumbnail?.setHornetBadgeVerified(verified)
    }

    /**
     * Wires the comment bar: the send button, the keyboard's editor action, the text watcher that
     * shows or hides the send button, and the back key while editing.
     */
    override fun bindCommentBar() {
        stickersButton.setOnClickListener { onStickersButtonClick() }
        // Posts through the presenter, then hides the keyboard; the presenter reads the text
        // through commentEditorText.
        sendCommentButton.setOnClickListener {
            presenter.onPostCommentClick()
            KeyboardUtil.hideKeyboard(this)
        }
        // Returns true for every editor action, so the editor's default handling never runs, even
        // for actions that onEditorAction ignores.
        commentEditorTextView.setOnEditorActionListener { messageEditorTextView, actionId, keyEvent ->
            onEditorAction(messageEditorTextView, actionId, keyEvent)
            true
        }
        commentEditorTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The send button is visible only while the text has a non-blank character: "  " hides
            // it and " a" shows it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                commentEditorTextView?.let { v ->
                    if (v.text.isNullOrBlank()) {
                        stickersButton.visibility = View.GONE
                        sendCommentButton.visibility = View.GONE
                    } else {
                        stickersButton.visibility = View.GONE
                        sendCommentButton.visibility = View.VISIBLE
                    }
                }
            }

        })
        // Back while editing clears the presenter's editing comment, then empties the editor.
        // Returning false lets the back key keep its normal handling afterwards.
        commentEditorTextView.setOnKeyListener { _, i, _ ->
            if (i == KeyEvent.KEYCODE_BACK && presenter.isEditingComment) {
                presenter.editingComment = null
                cancelEditComment()
            }
            false
        }
    }

    /**
     * EditTextUtil decides whether the action or key event means send; only then is the comment
     * posted.
     */
    internal fun onEditorAction(messageEditorTextView: TextView, actionId: Int, keyEvent: KeyEvent?) {
        if (EditTextUtil.editorActionIsSend(actionId, keyEvent)) {
            presenter.onPostCommentClick()
        }
    }

    private fun onStickersButtonClick() {
    }

    override fun clearSingleActivity() {
    }

    /**
     * Shows the report form in an alert. OK opens an indeterminate progress dialog and hands the
     * report to the presenter with a callback that dismisses it.
     */
    private fun showReportCommentDialog(commentId: Long) {
        val contentView = ReportDialogView_.build(this)
        AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                .setView(contentView)
                .setTitle(R.string.report_title)
                .setPositiveButton(android.R.string.ok,
                        { _, _ ->
                            val progressDialog = ProgressDialog(this, R.style.AppTheme_HornetAlertDialog)
                            progressDialog.isIndeterminate = true
                            progressDialog.setMessage(getString(R.string.report_sending))
                            progressDialog.show()

                            // The report is read from the form when OK is tapped, so it holds the
                            // user's final choices.
                            val reportRequest = contentView.report
                            presenter.onReportCommentClicked(commentId, reportRequest) { progressDialog.dismiss() }
                        })
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showRetryDialog(onRetry: () -> Unit, onCancel: () -> Unit) {
        // When the validator rejects this activity, no dialog is shown and onCancel runs at once,
        // so the caller still hears back.
        if (AppObservable.ACTIVITY_VALIDATOR.test(this)) {
            AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setMessage(R.string.global_error_generic)
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry, { _, _ -> onRetry() })
                    .setNegativeButton(android.R.string.cancel, { _, _ -> onCancel() })
                    .setOnCancelListener { onCancel() }
                    .show()
        } else {
            onCancel()
        }
    }

    override fun showDialogFragment(dialogFragment: DialogFragment, tag: String) {
        // Shows the fragment on this activity's support fragment manager under the given tag.
        dialogFragment.show(supportFragmentManager, tag)
    }

    override fun getMemberFollowStatus(memberProfileId: Long): Boolean? {
        // Follow state is not tracked on this screen; every member id gets null.
        return null
    }

    /**
     * This screen shows one activity, so the count is fixed at 1.
     */
    override val displayedActivitiesCount: Int
        get() = 1

    override fun onFollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {

    }

    override fun onUnfollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {

    }

    override fun onRemoveMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
    }

    override fun onIgnoreActivityClicked(activityId: Long) {
    }

    override fun onOnboardingClicked(objective: OnboardingObjectives.OnboardingObjective) {
    }

    /**
     * itemType values are the RecyclerView view types, and presenter.getItemViewType must return
     * one of them. They are not in declaration order (VIDEO is 4), so code maps by itemType and
     * never by ordinal.
     */
    enum class ItemViewType(val itemType: Int) {
        ACTIVITY(0),
        VIDEO(4),
        COMMENT(1),
        LOAD(2)
    }

    /**
     * Holds the header row for the activity. Every view is looked up once when the holder is
     * built; the award views are looked up on each read and may be null.
     */
    open class ActivityItem(itemView: View) : BaseViewHolder(itemView),
            AwardItemViewHolder {

        val titleView: View = itemView.findViewById(R.id.activity_title)
        val bodyView: TextView = itemView.findViewById(R.id.body)
        val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)
        val createdAtView: TextView = itemView.findViewById(R.id.created_at)
        /**
         * Set to the activity's creation time only when the activity has a title.
         */
        var createdAt: ZonedDateTime? = null
        val optionsButtonView: ImageButton = itemView.findViewById(R.id.activity_options)

        /**
         * The empty-comments hint inside the header, shown while the presenter reports no
         * comments.
         */
        val emptyCommentView: View = itemView.findViewById(R.id.emptyCommentView)

        // 1x1
        val photos_1_view: ImageView = itemView.findViewById(R.id.photos_1)

        // 1x2
        val photos_2_view: View = itemView.findViewById(R.id.photos_2)
        /**
         * The two slots in photos_2_view, filled in list order by bindPhotoViews.
         */
        val photos_2_1_view: ImageView = itemView.findViewById(R.id.photos_2_1)
        val photos_2_2_view: ImageView = itemView.findViewById(R.id.photos_2_2)

        // 1x3
        val photos_3_view: View = itemView.findViewById(R.id.photos_3)
        /**
         * The three slots of the three-photo grid, filled left to right.
         */
        val photos_3_1_view: ImageView = itemView.findViewById(R.id.photos_3_1)
        val photos_3_2_view: ImageView = itemView.findViewById(R.id.photos_3_2)
        val photos_3_3_view: ImageView = itemView.findViewById(R.id.photos_3_3)

        // 2x2
        val photos_4_view: View = itemView.findViewById(R.id.photos_4)
        /**
         * The four slots of the 2x2 grid, filled in list order.
         */
        val photos_4_1_view: ImageView = itemView.findViewById(R.id.photos_4_1)
        val photos_4_2_view: ImageView = itemView.findViewById(R.id.photos_4_2)
        val photos_4_3_view: ImageView = itemView.findViewById(R.id.photos_4_3)
        val photos_4_4_view: ImageView = itemView.findViewById(R.id.photos_4_4)

        // 1xn
        val photos_5_view: View = itemView.findViewById(R.id.photos_5)
        /**
         * Holds SquareImageViews created on demand for five or more photos. Children are kept
         * across binds, and any beyond the current photo count are hidden.
         */
        val photos_5_list_view: ViewGroup = itemView.findViewById(R.id.photos_5_list)

        // Story
        val photos_story_view: View = itemView.findViewById(R.id.photos_story)
        /**
         * Shows bottomHeading in the story layout, with markdown links.
         */
        val photos_story_text: TextView = itemView.findViewById(R.id.photos_story_text)
        /**
         * Shows the host of the activity's action, or the base URL string.
         */
        val photo_story_source: TextView = itemView.findViewById(R.id.story_source)
        val photos_story_1_view: ImageView = itemView.findViewById(R.id.photos_story_1)

        // Margin divider between photos and next components
        val photo_margin: View = itemView.findViewById(R.id.photo_margin)

        /**
         * The strip of member avatars, one inflated child per member, reused across binds.
         */
        val membersView: View = itemView.findViewById(R.id.members)
        val membersListView: ViewGroup = itemView.findViewById(R.id.members_list)

        val ctaView: View = itemView.findViewById(R.id.activity_cta)
        val ctaButton: Button = itemView.findViewById(R.id.activity_cta_button)

        /**
         * The bar with likes, comments and share; hidden when the activity can neither be reacted
         * to nor commented on.
         */
        val reactionsView: View = itemView.findViewById(R.id.activity_reactions)
        val reactionsLikeView: View = itemView.findViewById(R.id.activity_reactions_likes)
        val reactionsLikeTextView: TextView = itemView.findViewById(R.id.activity_like_text)
        /**
         * The unliked and liked icons; bindReactions shows exactly one of the pair.
         */
        val reactionsLikeImageButtonView: ImageView = itemView.findViewById(R.id.activity_reactions_like)
        val reactionsIsLikedImageButtonView: ImageView = itemView.findViewById(R.id.activity_reactions_is_liked)

        val reactionsCommentView: View = itemView.findViewById(R.id.activity_reactions_comments)
        val reactionsCommentTextView: TextView = itemView.findViewById(R.id.activity_comments_text)
        val reactionsCommentImageButtonView: ImageView = itemView.findViewById(R.id.activity_reactions_comment)

        val reactionsShare: View = itemView.findViewById(R.id.activity_reactions_share)

        /**
         * Looked up by id on each read and nullable, so a layout without award views still binds.
         */
        override val awardImageView: View? get() = itemView.findViewById(R.id.awardImageView)

        override val awardCountTextView: TextView? get() = itemView.findViewById(R.id.awardCountTextView)

        override val giveAwardLayout: View? get() = itemView.findViewById(R.id.giveAwardLayout)
    }

    /**
     * Holds one comment row: author, time, body or deleted notice, like state, options and reply.
     */
    open class CommentItem(itemView: View) : BaseViewHolder(itemView) {

        val memberThumbnail: ImageView = itemView.findViewById(R.id.memberThumbnail)
        val memberName: TextView = itemView.findViewById(R.id.memberName)
        val postedTime: TextView = itemView.findViewById(R.id.postedTime)
        val commentBody: TextView = itemView.findViewById(R.id.commentBody)
        val commentBodyDeleted: TextView = itemView.findViewById(R.id.commentBodyDeleted)
        val commentLike: ImageView = itemView.findViewById(R.id.commentLike)
        val commentIsLiked: ImageView = itemView.findViewById(R.id.commentIsLiked)
        val commentReactionContainer: View = itemView.findViewById(R.id.commentLikeContainer)
        val commentOptions: ImageView = itemView.findViewById(R.id.commentOptions)
        val commentOptionsContainer: View = itemView.findViewById(R.id.commentOptionsContainer)
        val commentReply: View = itemView.findViewById(R.id.commentReply)

        /**
         * Timestamp field on the holder; bindComment does not set it.
         */
        var createdAt: ZonedDateTime? = null
    }

    /**
     * The row that loads the previous page of comments when its text is tapped.
     */
    open class LoadItem(itemView: View) : BaseViewHolder(itemView) {
        val loadText: TextView = itemView.findViewById(R.id.loadText)
    }

    /**
     * Inner, so it reads the presenter, the comment editor and fullMemberInteractor of the
     * enclosing activity directly. All data comes from the presenter; this class only maps items
     * to rows and wires clicks.
     */
    inner class ActivityCommentsAdapter(singleActivityDelegate: SingleActivityDelegate) : RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * The screen that shows this list; its click listeners reach the presenter and views here.
         */
        val screen: SingleActivityActivity
            get() = this@SingleActivityActivity

        /**
         * Click handlers call through it with ?. and do nothing once the delegate is gone. The
         * video factory and the body linkifiers use !! with a cast to TimelineFeedDelegate, so
         * they need the delegate alive and of that type.
         */
        val singleActivityDelegateWeakReference = WeakReference(singleActivityDelegate)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Each view type gets its own layout and holder; any value not in ItemViewType throws.
            return when (viewType) {
                ItemViewType.ACTIVITY.itemType -> {
                    val view = LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.item_single_activity, parent, false)
                    ActivityItem(view)
                }
                ItemViewType.COMMENT.itemType -> {
                    val view = LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.item_feed_comment, parent, false)
                    CommentItem(view)
                }
                ItemViewType.LOAD.itemType -> {
                    val view = LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.item_feed_load_comment, parent, false)
                    LoadItem(view)
                }
                // Video rows are built by VideoShareItem's own factory with the support fragment
                // manager and the delegate.
                ItemViewType.VIDEO.itemType -> return VideoShareItem.createViewHolder(parent.context,
                        supportFragmentManager,
                        parent,
                        false,
                        singleActivityDelegateWeakReference.get()!! as TimelineFeedAdapter.TimelineFeedDelegate)
                else -> throw IllegalArgumentException("Unknown view type $viewType")
            }
        }

        private fun getItemAt(position: Int): Any? {
            // Position lookups go to the presenter; the Any? result is cast per row type in
            // onBindViewHolder.
            return presenter.getItemAt(position)
        }

        override fun getItemCount(): Int {
            // The count comes from the presenter, so each presenter change has to be followed by
            // the matching notify call from the view methods.
            return presenter.itemCount
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Chooses by the holder's view type. Each item is cast with as?, so an item of the
            // wrong class leaves the row unbound rather than crashing.
            when (holder.itemViewType) {
                ItemViewType.ACTIVITY.itemType -> {
                    val activityItem = holder as ActivityItem
                    val activity: Activity? = getItemAt(position) as? Activity
                    activity?.let {
                        // The header binds in a fixed order. bindReactions runs after bindPhotos
                        // and may hide photo_margin again, so its choice wins.
                        bindHeader(activityItem, activity)
                        bindPhotos(activityItem, activity)
                        bindMembers(activityItem, activity)
                        bindCta(activityItem, activity)
                        bindReactions(activityItem, activity)

                        AwardItemBinder.bind(this@SingleActivityActivity, activity, activityItem, true)
                    }
                }
                ItemViewType.COMMENT.itemType -> {
                    val commentItem = holder as CommentItem
                    val comment: Comment? = getItemAt(position) as? Comment
                    comment?.let { bindComment(commentItem, comment) }
                }
                ItemViewType.LOAD.itemType -> {
                    val loadItem = holder as LoadItem
                    // Each bind sets a new listener, so the tap asks the presenter for the
                    // previous page of comments.
                    loadItem.loadText.setOnClickListener { presenter.onFetchPreviousCommentsPageClicked() }
                }
                ItemViewType.VIDEO.itemType -> {
                    val videoItem = holder as VideoShareItem
                    val activity = getItemAt(position) as? Activity
                    activity?.let {
                        videoItem.bindView(it)
                    }
                }
            }
        }

        /**
         * Binds the header: the empty-comments hint, title with time, body, author thumbnail and
         * options button.
         */
        private fun bindHeader(activityItem: ActivityItem, activity: Activity) {
            activityItem.emptyCommentView.visibility = if (presenter.hasComments) View.GONE else View.VISIBLE
            // Tapping the hint focuses the comment editor and opens the keyboard.
            activityItem.emptyCommentView.setOnClickListener {
                commentEditorTextView.requestFocus()
                forceShowKeyboard()
            }

            if (activity.title != null) {
                activityItem.titleView.visibility = View.VISIBLE
                val titleTextView = activityItem.titleView.findViewById<TextView>(R.id.title)
                titleTextView.text = activity.title

                val activityType = activity.activityType
                // The title uses this adapter's markdown linkifier, which routes taps with the
                // activity type as payload.
                markdownLinkifier(activityType, activityItem.itemView.context).into(titleTextView)

                activityItem.createdAt = activity.createdAt
                // A minResolution of 0 lets the relative string go down to seconds, such as "5
                // seconds ago".
                activityItem.createdAtView.text = DateUtils.getRelativeTimeSpanString(activity.createdAt.toInstant().toEpochMilli(),
                        System.currentTimeMillis(), 0L /* milliseconds */)

            } else {
                activityItem.titleView.visibility = View.GONE
            }

            // The body shows only when it is non-null and non-empty; markdown links are applied
            // first, then hashtags.
            if (activity.body != null && activity.body?.isNotEmpty()!!) {
                activityItem.bodyView.visibility = View.VISIBLE
                activityItem.bodyView.text = activity.body

                var activityType = activity.activityType
                TimelineFeedAdapter.markdownLinkifier(activityType, activityItem.itemView.context, singleActivityDelegateWeakReference.get()!! as TimelineFeedAdapter.TimelineFeedDelegate)
                        .into(activityItem.bodyView)
                TimelineFeedAdapter.hashtagLinkifier(activityItem.itemView.context, singleActivityDelegateWeakReference.get()!! as TimelineFeedAdapter.TimelineFeedDelegate).into(activityItem.bodyView)
            } else {
                activityItem.bodyView.visibility = View.GONE
            }

            if (activity.thumbnail != null) {
                activityItem.thumbnailView.visibility = View.VISIBLE
                GlideApp
                        .with(activityItem.itemView.context)
                        .load(activity.thumbnail!!.url)
                        .placeholder(R.drawable.placeholder_user)
                        .error(R.drawable.placeholder_user)
                        .into(activityItem.thumbnailView)
            } else {
                // Clearing the Glide request stops a recycled holder from showing the previous
                // author's image.
                GlideApp.with(activityItem.itemView.context).clear(activityItem.thumbnailView)
                activityItem.thumbnailView.visibility = View.GONE
            }
            activityItem.thumbnailView.setOnClickListener {
                // The member route is "/members/" plus the id as unsigned, so an id of -1 becomes
                // "/members/18446744073709551615". A null profile makes the tap do nothing.
                activity.profile?.let { profile ->
                    singleActivityDelegateWeakReference.get()?.onRouterUrlClick("/members/" + java.lang.Long.toUnsignedString(profile.id),
                            RouterUrlClickKind.Thumbnail(null), profile)
                }
            }

            if (activityItem.thumbnailView is BezelImageView) {
                // A null profile counts as level 0, so no badge; any level above 0 shows the
                // verified badge.
                activityItem.thumbnailView.setHornetBadgeVerified((activity.profile?.verificationLevel ?: 0) > 0)
            }

            activityItem.optionsButtonView.visibility = View.VISIBLE
            // The options button is shown for every activity and opens the report flow for it.
            activityItem.optionsButtonView.setOnClickListener {
                singleActivityDelegateWeakReference.get()?.onReportActivityClicked(activity.id)
            }
        }

        /**
         * Chooses one photo layout. A non-null bottomHeading picks the story layout with at most
         * the first photo; otherwise 1 to 4 photos get fixed grids, 5 or more get the scrolling
         * strip, and none hides them all.
         */
        private fun bindPhotos(activityItem: ActivityItem, activity: Activity) {
            val photos = activity.photos

            // The margin starts visible each bind, then the branches below hide it when there are
            // no photos, or photos but no title.
            activityItem.photo_margin.visibility = View.VISIBLE
            if (activity.bottomHeading != null) {
                if (photos != null && photos.size >= 1) {
                    // take(1) matches the single story slot, so bindPhotoViews' size check passes.
                    bindPhotoViews(activity, activityItem.photos_story_view, activity.profile, photos.take(1), activityItem.photos_story_1_view)
                }
                activityItem.photos_story_text.text = activity.bottomHeading
                // A relative, host-less or malformed action has no host, so the base URL string is
                // shown instead.
                activityItem.photo_story_source.text = runCatching { URI(activity.action).host }.getOrNull() ?: getString(R.string.hornet_base_url)

                // Links in the story text route with the whole activity as payload.
                markdownStoryLinkifier(activity, activityItem.itemView.context).into(activityItem.photos_story_text)

                // Every grid layout is hidden in the story branch so a recycled holder shows only
                // the story view.
                hidePhotoViews(activityItem.photos_1_view, activityItem.photos_2_view, activityItem.photos_3_view, activityItem.photos_4_view, activityItem.photos_5_view)
            } else if (photos != null && photos.size >= 1) {
                // Each fixed case passes exactly as many slots as photos and hides the other five
                // containers.
                when (photos.size) {
                    1 -> {
                        bindPhotoViews(activity, activityItem.photos_1_view, activity.profile, photos, activityItem.photos_1_view)
                        hidePhotoViews(activityItem.photos_2_view, activityItem.photos_3_view, activityItem.photos_4_view, activityItem.photos_5_view, activityItem.photos_story_view)
                    }
                    2 -> {
                        bindPhotoViews(activity, activityItem.photos_2_view, activity.profile, photos, activityItem.photos_2_1_view, activityItem.photos_2_2_view)
                        hidePhotoViews(activityItem.photos_1_view, activityItem.photos_3_view, activityItem.photos_4_view, activityItem.photos_5_view, activityItem.photos_story_view)
                    }
                    3 -> {
                        bindPhotoViews(activity, activityItem.photos_3_view, activity.profile, photos, activityItem.photos_3_1_view, activityItem.photos_3_2_view, activityItem.photos_3_3_view)
                        hidePhotoViews(activityItem.photos_1_view, activityItem.photos_2_view, activityItem.photos_4_view, activityItem.photos_5_view, activityItem.photos_story_view)
                    }
                    4 -> {
                        bindPhotoViews(activity, activityItem.photos_4_view, activity.profile, photos, activityItem.photos_4_1_view, activityItem.photos_4_2_view, activityItem.photos_4_3_view, activityItem.photos_4_4_view)
                        hidePhotoViews(activityItem.photos_1_view, activityItem.photos_2_view, activityItem.photos_3_view, activityItem.photos_5_view, activityItem.photos_story_view)
                    }
                    else -> {
                        hidePhotoViews(activityItem.photos_1_view, activityItem.photos_2_view, activityItem.photos_3_view, activityItem.photos_4_view, activityItem.photos_story_view)
                        activityItem.photos_5_view.visibility = View.VISIBLE

                        val photosSize = photos.size

                        val photos_5_list_view = activityItem.photos_5_list_view

                        // The strip only grows. Binding 7 photos and later 5 keeps 7 children, and
                        // the loop below clears and hides the last 2.
                        while (photos_5_list_view.childCount < photosSize) {
                            val photoView = SquareImageView(activityItem.itemView.context)
                            photoView.scaleType = ImageView.ScaleType.CENTER_CROP
                            photos_5_list_view.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

                            val layoutParams = photoView.layoutParams as LinearLayout.LayoutParams
                            // Margins are set in pixels: 1 px on the left of every strip photo.
                            layoutParams.leftMargin = 1

                            // marginStart is set only on API 17 and up, where start and end
                            // margins exist.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                layoutParams.marginStart = 1
                            }

                            photoView.layoutParams = layoutParams

                            // Adds the selectable-item foreground so a tapped photo shows touch
                            // feedback.
                            addSelectableItemForeground(photoView)
                        }

                        (0 until photos_5_list_view.childCount)
                                .map { i -> photos_5_list_view.getChildAt(i) }
                                .forEachIndexed { index, view ->
                                    if (index < photosSize) {
                                        // Used children are made visible and get their end margin
                                        // by position; spare ones have their image request cleared
                                        // and are hidden.
                                        updateMarginForPhotoView(view, index, photosSize)
                                    } else {
                                        GlideApp.with(activityItem.itemView.context).clear(view)
                                        view.visibility = View.GONE
                                    }
                                }

                        (0 until photosSize)
                                .forEach { index ->
                                    val photo: Photo = photos[index].photo
                                    // Each photo binds into the strip child at the same index,
                                    // which the loops above have made sure exists.
                                    bindPhotoView(photo, activity, activity.profile, photos_5_list_view.getChildAt(index) as ImageView)
                                }
                    }
                }

                if (activity.title == null) {
                    // Photos without a title above them drop the top margin.
                    hidePhotoViews(activityItem.photo_margin)
                }
            } else {
                // No photos: every photo container and the margin are hidden.
                hidePhotoViews(activityItem.photos_1_view, activityItem.photos_2_view, activityItem.photos_3_view, activityItem.photos_4_view, activityItem.photos_5_view, activityItem.photos_story_view, activityItem.photo_margin)
            }
        }

        /**
         * Sets each given view to GONE, taking up no space.
         */
        private fun hidePhotoViews(vararg photoViews: View) {
            photoViews.forEach { it.visibility = View.GONE }
        }

        /**
         * Shows the container and binds photo i into slot i. More photos than slots throws an
         * AssertionError; fewer leave the extra slots untouched.
         */
        private fun bindPhotoViews(activity: Activity, container: View, account: MemberList.MemberSearchResult?, photos: List<Photo.Wrapper>, vararg photoViews: ImageView) {
            if (photos.size > photoViews.size) {
                throw AssertionError("There must be as many photo views as there are photos to bind")
            }
            container.visibility = View.VISIBLE

            (0 until photos.size).forEach {
                bindPhotoView(photos[it].photo, activity, account, photoViews[it])
            }
        }

        /**
         * Puts a 1 px gap after every photo but the last. With 5 photos, indices 0 to 3 get a
         * right margin of 1 and index 4 gets 0; together with the left margin set at creation,
         * neighbours sit 2 px apart.
         */
        private fun updateMarginForPhotoView(photoView: View, index: Int, photosSize: Int) {
            val layoutParams = photoView.layoutParams as ViewGroup.MarginLayoutParams
            photoView.visibility = View.VISIBLE

            if (index < photosSize - 1) {
                layoutParams.rightMargin = 1
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.marginEnd = 1
                }

            } else {
                layoutParams.rightMargin = 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.marginEnd = 0
                }
            }

            // Assigning the params again makes the view request a new layout with the changed
            // margins.
            photoView.layoutParams = layoutParams
        }

        /**
         * Loads the square URL, using a placeholder colour while loading and the user placeholder
         * on error, and routes taps to onPhotoClick with the activity and account.
         */
        private fun bindPhotoView(photo: Photo, activity: Activity, account: MemberList.MemberSearchResult?, photoView: ImageView) {
            GlideApp
                    .with(photoView.context)
                    .load(photo.squareUrl)
                    .placeholder(R.color.hornet_placeholder)
                    .error(R.drawable.placeholder_user)
                    .into(photoView)
            photoView.setOnClickListener {
                singleActivityDelegateWeakReference.get()?.onPhotoClick(activity, photo, account)
            }
        }

        /**
         * Shows one avatar per member in the strip. Children are inflated straight into the list
         * until there are enough and are reused later; each child is cast to ImageView, so the
         * inflated layout's root must be one.
         */
        private fun bindMembers(activityItem: ActivityItem, activity: Activity) {
            val members = activity.members
            if (null != members && members.size >= 1) {
                val membersListView = activityItem.membersListView
                val membersViewCount = members.size
                activityItem.membersView.visibility = View.VISIBLE

                while (membersListView.childCount < members.size) {
                    LayoutInflater
                            .from(activityItem.itemView.context)
                            .inflate(R.layout.item_feed_activity_member_view, membersListView)
                }

                (0 until membersListView.childCount)
                        .forEach { i ->
                            val memberView = membersListView.getChildAt(i) as ImageView
                            // Avatars past the member count are hidden and their image requests
                            // cleared, so a recycled strip shows only this activity's members.
                            if (i < membersViewCount) {
                                memberView.visibility = View.VISIBLE
                                val memberWrapper = members[i]
                                memberView.setOnClickListener {
                                    // The route uses the unsigned id, the same as the author
                                    // thumbnail, and passes the member as payload.
                                    singleActivityDelegateWeakReference.get()?.onRouterUrlClick("/members/" + java.lang.Long.toUnsignedString(memberWrapper.member.id),
                                            RouterUrlClickKind.Thumbnail(null), memberWrapper.member)
                                }
                                val member: MemberList.MemberSearchResult = memberWrapper.member
                                GlideApp
                                        .with(activityItem.itemView.context)
                                        .load(member.thumbnailLarge)
                                        .placeholder(R.drawable.placeholder_user)
                                        .error(R.drawable.placeholder_user)
                                        .into(membersListView.getChildAt(i) as ImageView)
                            } else {
                                memberView.visibility = View.GONE
                                GlideApp.with(activityItem.itemView.context).clear(memberView)
                            }
                        }
            } else {
                activityItem.membersView.visibility = View.GONE
            }
        }

        private fun bindCta(activityItem: ActivityItem, activity: Activity) {
            // With a cta, the button shows its title and, when tapped, sends the activity's action
            // as a campaign click with a CTA kind built from the activity type and no confirm
            // endpoint.
            if (activity.cta != null) {
                activityItem.ctaView.visibility = View.VISIBLE
                activityItem.ctaButton.text = activity.cta!!.title
                activityItem.ctaButton.setOnClickListener {
                    singleActivityDelegateWeakReference.get()?.onFeedCampaignClicked(activity.action, RouterUrlClickKind.CTA(activity.activityType), null)
                }
            } else {
                activityItem.ctaView.visibility = View.GONE
            }
        }

        private fun bindReactions(activityItem: ActivityItem, activity: Activity) {
            // The bar shows when the activity can be reacted to or commented on; otherwise both
            // the bar and the photo margin are hidden.
            if (activity.isReactable || activity.isCommentable) {
                activityItem.reactionsView.visibility = View.VISIBLE

                if (activity.isReactable) {
                    activityItem.reactionsLikeView.visibility = View.VISIBLE

                    // A hard cast, so a reactable activity with null reactions throws here.
                    val reactions = activity.reactions as Reactions
                    // When the user has liked, the count shows totalLikes + 1 with the liked icon:
                    // totalLikes 4 shows "5". Otherwise it shows 4 with the unliked icon.
                    if (reactions.isLikedByUser) {
                        activityItem.reactionsLikeTextView.text = (reactions.totalLikes + 1).toString()
                        activityItem.reactionsIsLikedImageButtonView.visibility = View.VISIBLE
                        activityItem.reactionsLikeImageButtonView.visibility = View.GONE
                    } else {
                        activityItem.reactionsLikeTextView.text = reactions.totalLikes.toString()
                        activityItem.reactionsIsLikedImageButtonView.visibility = View.GONE
                        activityItem.reactionsLikeImageButtonView.visibility = View.VISIBLE
                    }

                    // The tap that opens "/activities/<id>/reactions" is attached only when
                    // totalLikes is above zero.
                    if (reactions.totalLikes > 0)
                        activityItem.reactionsLikeTextView.setOnClickListener {
                            singleActivityDelegateWeakReference.get()?.onRouterUrlClick("/activities/" + activity.id + "/reactions",
                                    RouterUrlClickKind.Generic(null), activity)
                        }

                    // The like count text also goes through the markdown linkifier.
                    markdownLinkifier(activity.activityType, activityItem.itemView.context).into(activityItem.reactionsLikeTextView)
                    // Both icons send the same call with updateActivity false, so the call does
                    // not say which way the like should go.
                    activityItem.reactionsLikeImageButtonView.setOnClickListener {
                        singleActivityDelegateWeakReference.get()?.onReactionClicked(activity, false)
                    }
                    activityItem.reactionsIsLikedImageButtonView.setOnClickListener {
                        singleActivityDelegateWeakReference.get()?.onReactionClicked(activity, false)
                    }
                } else {
                    activityItem.reactionsLikeView.visibility = View.GONE
                }

                if (activity.isCommentable) {
                    activityItem.reactionsCommentView.visibility = View.VISIBLE
                    activityItem.reactionsCommentImageButtonView.visibility = View.VISIBLE
                    // The number comes from the presenter's total comment count, not from the
                    // activity.
                    activityItem.reactionsCommentTextView.text = presenter.totalCommentsCount.toString()
                    activityItem.reactionsCommentImageButtonView.setOnClickListener { }
                } else {
                    activityItem.reactionsCommentView.visibility = View.GONE
                }

                if (activity.isShareable) {
                    activityItem.reactionsShare.visibility = View.VISIBLE
                    activityItem.reactionsShare.setOnClickListener {
                        // Sharing builds a ShareObject from the activity and passes a failure
                        // callback that does nothing.
                        singleActivityDelegateWeakReference.get()?.onActivityShareClick(ShareObject.create(activity), {})
                    }
                } else {
                    activityItem.reactionsShare.visibility = View.GONE
                }
            } else {
                activityItem.reactionsView.visibility = View.GONE
                activityItem.photo_margin.visibility = View.GONE
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Types come from the presenter and must be ItemViewType values, or onCreateViewHolder
            // throws.
            return presenter.getItemViewType(position)
        }

        /**
         * Routes to the author's profile under the unsigned id and logs the tap with the
         * "single_activity" source. Both happen only while the delegate is still alive.
         */
        fun onMemberThumbnailOrNameClicked(comment: Comment, clickKind: RouterUrlClickKind) {
            val routerUrl = "/members/" + java.lang.Long.toUnsignedString(comment.profile.id)
            val memberSearchResult = comment.profile
            singleActivityDelegateWeakReference.get()?.let { delegate ->
                delegate.onRouterUrlClick(routerUrl, clickKind, memberSearchResult)
                presenter.logTapOnGuyInMomentInComments(java.lang.Long.toUnsignedString(comment.profile.id), "single_activity")
            }
        }

        /**
         * Binds one comment: avatar with badge, name, body or deleted state, time, like state and
         * options.
         */
        private fun bindComment(commentItem: CommentItem, comment: Comment) {
            val profileId = comment.profile.id
            if (commentItem.memberThumbnail is BezelImageView) {
                commentItem.memberThumbnail.setHornetBadgeVerified(false)
                // The badge starts as unverified and the holder is tagged with this profile id
                // before the async lookup.
                commentItem.memberThumbnail.setTag(R.id.memberThumbnail, profileId)

                fullMemberInteractor.getHornetBadge(profileId) { verified ->
                    if (commentItem.memberThumbnail.getTag(R.id.memberThumbnail) == profileId) {
                        commentItem.memberThumbnail.setHornetBadgeVerified(verified)
                    }
                }
            }

            GlideApp.with(commentItem.itemView.context)
                    .load(comment.profile.thumbnail)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(commentItem.memberThumbnail)
            commentItem.memberThumbnail.setOnClickListener {
                onMemberThumbnailOrNameClicked(comment, RouterUrlClickKind.Thumbnail(null))
            }

            commentItem.memberName.text = comment.profile.name
            commentItem.memberName.setOnClickListener {
                onMemberThumbnailOrNameClicked(comment, RouterUrlClickKind.Generic(null))
            }

            commentItem.commentBody.text = comment.body

            // Deleted comments keep the body INVISIBLE so the row keeps its height, show the
            // deleted notice, and hide like, options and reply.
            if (comment.isDeleted) {
                commentItem.commentBody.visibility = View.INVISIBLE
                commentItem.commentBodyDeleted.visibility = View.VISIBLE
                commentItem.commentReactionContainer.visibility = View.GONE
                commentItem.commentOptionsContainer.visibility = View.GONE
                commentItem.commentReply.visibility = View.GONE
            } else {
                commentItem.commentBody.visibility = View.VISIBLE
                commentItem.commentBodyDeleted.visibility = View.GONE
                commentItem.commentReactionContainer.visibility = View.VISIBLE
                commentItem.commentOptionsContainer.visibility = View.VISIBLE
                // Three patterns are linked: app links and usernames go to onRouterUrlClick with
                // the matched text as the URL, hashtags go to onHashtagClicked. Styling is empty
                // and link colour and underline are off, so the matches look like plain text.
                CustomLinkify.with(CustomPatterns.HRNT_LINK_PATTERN, { url ->
                    singleActivityDelegateWeakReference.get()?.onRouterUrlClick(url, RouterUrlClickKind.Generic(null), null)
                })
                        .andWith(CustomPatterns.HASHTAG_PATTERN, { hashtag ->
                            singleActivityDelegateWeakReference.get()?.onHashtagClicked(hashtag)
                        }, matchStyling = { _, _, _, _, _ -> })
                        .andWith(CustomPatterns.USERNAME_PATTERN, { username ->
                            singleActivityDelegateWeakReference.get()?.onRouterUrlClick(username, RouterUrlClickKind.Generic(null), null)
                        }, matchStyling = { _, _, _, _, _ -> })
                        .useLinkColourForMatches(false)
                        .useUnderlineForMatches(false)
                        .into(commentItem.commentBody)

                commentItem.commentReply.visibility = View.VISIBLE
                commentItem.commentReply.setOnClickListener {
                    singleActivityDelegateWeakReference.get()?.onReplyClicked(comment)
                }
            }

            // Times within 45000 ms of editedOnDate read as "just now"; older ones use a relative
            // span. A comment edited 30 s ago shows "just now" inside the edited format.
            val justNow: Boolean = (System.currentTimeMillis() - comment.editedOnDate.toInstant().toEpochMilli()) < 45000
            val time = if (justNow) {
                getString(R.string.comment_just_now)
            } else {
                android.text.format.DateUtils.getRelativeTimeSpanString(comment.editedOnDate.toInstant().toEpochMilli(),
                        System.currentTimeMillis(), 0L).toString()
            }
            if (comment.isEdited) {
                commentItem.postedTime.text = getString(R.string.comment_edited, time)
            } else {
                commentItem.postedTime.text = time
            }

            // Tapping a liked comment sends liked false and tapping an unliked one sends true.
            // Both read the Activity at position 0 and do nothing if that item is not an Activity.
            if (comment.isLikedByMe) {
                commentItem.commentIsLiked.visibility = View.VISIBLE
                commentItem.commentLike.visibility = View.GONE
                commentItem.commentReactionContainer.setOnClickListener {
                    (getItemAt(0) as? Activity)?.let { singleActivityDelegateWeakReference.get()?.onReactionClicked(it, comment.id, false, false) }
                }
            } else {
                commentItem.commentIsLiked.visibility = View.GONE
                commentItem.commentLike.visibility = View.VISIBLE
                commentItem.commentReactionContainer.setOnClickListener {
                    (getItemAt(0) as? Activity)?.let { singleActivityDelegateWeakReference.get()?.onReactionClicked(it, comment.id, true, false) }
                }
            }

            commentItem.commentOptions.visibility = View.VISIBLE
            // The options container opens the report dialog for this comment.
            commentItem.commentOptionsContainer.setOnClickListener {
                singleActivityDelegateWeakReference.get()?.onReportCommentClicked(comment.id)
            }
        }

        /**
         * Matches markdown URLs and builds each TransformedMatch from regex groups 1 and 2, with
         * "" for a missing group. Taps route with the activity type both as the Generic kind and
         * as payload; no link colour or underline is used.
         */
        protected fun markdownLinkifier(activityType: String?, context: Context): CustomLinkify {
            return CustomLinkify.with(CustomPatterns.MARKDOWN_URLS_PATTERN, { url ->
                singleActivityDelegateWeakReference.get()?.onRouterUrlClick(url, RouterUrlClickKind.Generic(activityType), activityType)
            }, matchTransformation = { CustomLinkify.TransformedMatch(it.group(1) ?: "", it.group(2) ?: "") }, matchStyling = { _, _, _, _, _ -> })
                    .useLinkColourForMatches(false)
                    .useUnderlineForMatches(false)
        }

        /**
         * The same markdown matching as markdownLinkifier, but taps pass a Generic kind with no
         * type and the whole activity as payload.
         */
        protected fun markdownStoryLinkifier(activity: Activity, context: Context): CustomLinkify {
            return CustomLinkify.with(CustomPatterns.MARKDOWN_URLS_PATTERN, { url ->
                singleActivityDelegateWeakReference.get()?.onRouterUrlClick(url, RouterUrlClickKind.Generic(null), activity)
            }, matchTransformation = { CustomLinkify.TransformedMatch(it.group(1) ?: "", it.group(2) ?: "") }, matchStyling = { _, _, _, _, _ -> })
                    .useLinkColourForMatches(false)
                    .useUnderlineForMatches(false)
        }
    }
}
