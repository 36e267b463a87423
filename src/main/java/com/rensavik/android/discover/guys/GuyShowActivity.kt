/*
 * Shows one member's profile as a single scrolling list: a details tray view is inflated once and
 * handed to a RecyclerView adapter, and that adapter also holds a paged timeline feed with
 * optional native ads. Two presenters drive the screen. GuyShowPresenter pushes member data
 * through the GuyShowView setters, ProfileFeedPresenter pushes feed pages through addActivities
 * and the related callbacks, and user clicks are forwarded back to whichever presenter owns them.
 * onCreate must create the adapter and tray before the scroll listener and onViewCreated run,
 * because the setters write into profileDetailsTrayView and addActivities uses adapter!!. Most
 * callbacks first check isValid; when it is false they either do nothing or run the cancel
 * callback so the caller still gets an answer. Companion helpers build the launch intent and
 * format the name, the status icon and the last-online text.
 */
package com.rensavik.android.discover.guys

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rensavik.android.widget.ContentLoadingProgressView
import android.widget.ProgressBar
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.navigation.ShareScreen
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.activity.FullScreenImageActivity_
import com.rensavik.android.activity.ProfileGalleryActivity_
import com.rensavik.android.adapter.ShowPageDetailsTrayAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.provider
import com.rensavik.android.core.AdAdapterClickListener
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.dialogs.ReportDialogView_
import com.rensavik.android.domain.discover.community.Badge
import com.rensavik.android.entities.discover.guys.MicroMemberSearchResult
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.fragments.activity.TimelineFeedView
import com.rensavik.android.fragments.activity.createRetryDialogForActivityDeletion
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MaybeDistant
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.services.ActivitiesDelegate
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.utils.FeedsHelperLegacy
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.HtmlCompat
import com.rensavik.android.utils.OptionsMenuUtils
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.TextUtils
import com.rensavik.android.utils.UnitsOfMeasure
import com.rensavik.android.utils.helpers.activityBooleanExtra
import com.rensavik.android.utils.helpers.activityLongExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.widget.setShowingAllowed
import java.text.NumberFormat
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Each of these extension getters runs findViewById on every access, so it must be called on
 * profileDetailsTrayView, the view that contains these ids, and not on the activity root.
 */
private val View.lastOnlineTextView: TextView
    get() = findViewById(R.id.lastOnlineTextView)

// Views of the profile details tray, looked up on each use.
private val View.aboutTextView: TextView
    get() = findViewById(R.id.aboutTextView)
private val View.activityFollowButton: Button
    get() = findViewById(R.id.activityFollowButton)
private val View.communityBadgesRecyclerView: RecyclerView
    get() = findViewById(R.id.communityBadgesRecyclerView)
private val View.ethnicityTextView: TextView
    get() = findViewById(R.id.ethnicityTextView)
private val View.ethnicityView: View
    get() = findViewById(R.id.ethnicityView)
private val View.fanLabelTextView: TextView
    get() = findViewById(R.id.fanLabelTextView)
private val View.followersContainerFrame: FrameLayout
    get() = findViewById(R.id.followersContainerFrame)
private val View.followersCountContainerFrame: FrameLayout
    get() = findViewById(R.id.followersCountContainerFrame)
private val View.followersCountLabelTextView: TextView
    get() = findViewById(R.id.followersCountLabelTextView)
private val View.followersCountTextView: TextView
    get() = findViewById(R.id.followersCountTextView)
private val View.headlineTextView: TextView
    get() = findViewById(R.id.headlineTextView)
private val View.headlineTextsSeparatorView: View
    get() = findViewById(R.id.headlineTextsSeparatorView)
private val View.heightTextView: TextView
    get() = findViewById(R.id.heightTextView)
private val View.heightView: View
    get() = findViewById(R.id.heightView)
private val View.kysTextView: TextView
    get() = findViewById(R.id.kysTextView)
private val View.kysView: View
    get() = findViewById(R.id.kysView)
private val View.locationTextView: TextView
    get() = findViewById(R.id.locationTextView)
private val View.lookingForTextView: TextView
    get() = findViewById(R.id.lookingForTextView)
private val View.lookingForView: View
    get() = findViewById(R.id.lookingForView)
/**
 * These are the six gallery preview slots; setGalleryPreview fills them in order and hides any
 * slot that has no photo.
 */
private val View.photoPreview1: ImageView
    get() = findViewById(R.id.photoPreview1)
private val View.photoPreview2: ImageView
    get() = findViewById(R.id.photoPreview2)
private val View.photoPreview3: ImageView
    get() = findViewById(R.id.photoPreview3)
private val View.photoPreview4: ImageView
    get() = findViewById(R.id.photoPreview4)
private val View.photoPreview5: ImageView
    get() = findViewById(R.id.photoPreview5)
private val View.photoPreview6: ImageView
    get() = findViewById(R.id.photoPreview6)
private val View.photosContainerFrame: FrameLayout
    get() = findViewById(R.id.photosContainerFrame)
private val View.photosCountLabelTextView: TextView
    get() = findViewById(R.id.photosCountLabelTextView)
private val View.photosCountTextView: TextView
    get() = findViewById(R.id.photosCountTextView)
/**
 * Despite its name, this button is used as the photo count frame: setGalleryPreview makes it
 * clickable only when more photos exist than the preview shows.
 */
private val View.photosGalleryButton: Button
    get() = findViewById(R.id.photosGalleryButton)
private val View.photosGalleryEmptyTextView: TextView
    get() = findViewById(R.id.photosGalleryEmptyTextView)
private val View.photosProgressIndicator: ProgressBar
    get() = findViewById(R.id.photosProgressIndicator)
private val View.photosReloadButton: Button
    get() = findViewById(R.id.photosReloadButton)
private val View.preferredLanguageTextView: TextView
    get() = findViewById(R.id.preferredLanguageTextView)
private val View.preferredLanguageView: View
    get() = findViewById(R.id.preferredLanguageView)
private val View.profileNameTextView: TextView
    get() = findViewById(R.id.profileNameTextView)
private val View.profilePhotoThumbnailView: ImageView
    get() = findViewById(R.id.profilePhotoThumbnailView)
private val View.relationshipStatusTextView: TextView
    get() = findViewById(R.id.relationshipStatusTextView)
private val View.relationshipStatusView: View
    get() = findViewById(R.id.relationshipStatusView)
private val View.roleTextView: TextView
    get() = findViewById(R.id.roleTextView)
private val View.roleView: View
    get() = findViewById(R.id.roleView)
private val View.weightTextView: TextView
    get() = findViewById(R.id.weightTextView)
private val View.weightView: View
    get() = findViewById(R.id.weightView)

/**
 * These are the six follower avatar slots; setFollowersList maps indexes 0 to 5 onto them and
 * hides the unused ones.
 */
private val View.followerPreview1: ImageView
    get() = findViewById(R.id.followerPreview1)
private val View.followerPreview2: ImageView
    get() = findViewById(R.id.followerPreview2)
private val View.followerPreview3: ImageView
    get() = findViewById(R.id.followerPreview3)
private val View.followerPreview4: ImageView
    get() = findViewById(R.id.followerPreview4)
private val View.followerPreview5: ImageView
    get() = findViewById(R.id.followerPreview5)
private val View.followerPreview6: ImageView
    get() = findViewById(R.id.followerPreview6)

/**
 * The layout id is given through the Layout annotation, so no setContentView call appears here.
 * The activity is at once the profile view, the feed view, the feed adapter's delegate, the ad
 * click listener, the share screen and its own router provider.
 */
@Layout(layoutId = R.layout.activity_discover_guys_guy_show)
class GuyShowActivity : PresenterBaseActivity<GuyShowPresenter>(), GuyShowView
        , RouterProvider
        , TimelineFeedView
        , TimelineFeedAdapter.TimelineFeedDelegate
        , AdAdapterClickListener<NativeAd>
        , ShareScreen
{
    // Views of the layout, looked up on each use.
    private val profileContent: RecyclerView
        get() = findViewById(R.id.profileContent)
    // settingsFab and visibilityFab belong to the own-profile case. showProfileFabs and
    // showOwnProfileFabs remove from rootView the FABs that do not apply.
    private val settingsFab: FloatingActionButton
        get() = findViewById(R.id.settingsFab)
    private val visibilityFab: FloatingActionButton
        get() = findViewById(R.id.visibilityFab)
    // chatFab becomes visible only in showProfileFabs, where it also gets its click handler.
    private val chatFab: View
        get() = findViewById(R.id.chatFab)
    private val contentLoadingProgressIndicatorView: ContentLoadingProgressView
        get() = findViewById(R.id.contentLoadingProgressIndicatorView)
    // followFab's visibility is driven by setFollowState through enableFollowFab and
    // disableFollowFab, not set directly.
    private val followFab: FloatingActionButton
        get() = findViewById(R.id.followFab)
    private val rootView: FixedCoordinatorLayout
        get() = findViewById(R.id.rootView)
    private val swipeRefreshLayout: SwipeRefreshLayout
        get() = findViewById(R.id.swipeRefreshLayout)
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    // This is read from the launching intent. buildIntent writes it with putExtra under the same
    // property reference, so the key matches.
    val memberId by activityLongExtra()

    // This flag picks the menu resource, the FAB set, and whether the report item is tinted. It is
    // also passed to GuyShowPresenter.
    val isOwnProfile by activityBooleanExtra()

    // This defaults to 0 when the extra is missing. buildIntent also stores 0 when chatReferrerId
    // is null, so onChatClick receives 0 in both cases.
    val openedFromChat by activityLongExtra(0L)

    // The view stays null until ensureAdapterAndDetailsTrayView inflates it. Most setters reach it
    // through safe calls and quietly do nothing before then, but setCityAndDistance,
    // setGalleryPreview and setFollowersList use !! and require it to exist.
    var profileDetailsTrayView: View? = null

    // onCreate installs this listener, onReachedEndOfFeed removes it and sets it to null, and
    // addActivities builds a new one if more activities arrive after that.
    private var onListScrollListener: TimelineScrollListener? = null
    // The adapter is created once, with the tray view as its header part. addActivities and
    // onReachedEndOfFeed dereference it with !!, so both rely on onCreate having run.
    private var adapter: ShowPageDetailsTrayAdapter? = null

    // The presenter is created lazily on first access, on the main thread. Because it takes
    // feedPresenter and router, first touching presenter also creates those two.
    override val presenter: GuyShowPresenter by mainThreadLazy {
        GuyShowPresenter(this, router, memberId, isOwnProfile, feedPresenter, this)
    }

    // The feed presenter is keyed by FeedId.Member(memberId), so it loads only this member's feed.
    // It is shared with GuyShowPresenter and cast to ActivitiesDelegate for the adapter.
    val feedPresenter: ProfileFeedPresenter by mainThreadLazy {
        ProfileFeedPresenter(this, router, FeedId.Member(memberId), this)
    }

    // The router is an anonymous BaseRouter subclass bound to this activity; both presenters use
    // it for navigation.
    override val router: Router by mainThreadLazy { object : BaseRouter(this) {} }

    // This returns 0 until the adapter exists.
    override fun getDisplayedActivitiesCount(): Int = adapter?.getActivitiesCount() ?: 0

    // A share click from the feed is handed to feedPresenter together with the failure callback.
    override fun onActivityShareClick(shareable: ShareObject, onFail: () -> Unit) {
        feedPresenter.onActivityShared(shareable, onFail)
    }

    // This is the path that opens the share flow, through onObjectShareClick with this activity
    // and its router.
    override fun onActivityShare(shareable: ShareObject, onFail: () -> Unit) {
        onObjectShareClick(shareable, onFail, this, router)
    }

    // The page size comes from an integer resource and is read once, on first access.
    override val perPage: Int by mainThreadLazy {
        resources.getInteger(R.integer.paging_items_per_page_in_feed)
    }

    // The initial empty value does not go through this setter, so the title changes only when a
    // handle is assigned. If the tray is not inflated yet, only the title changes.
    override var handle: String = ""
        set(value) {
            field = value
            // The title reads the property getter, which already returns the new value because
            // field was set on the line above.
            title = getString(R.string.profile_handle, handle)
            profileDetailsTrayView?.findViewById<TextView>(R.id.profileActivityHeader)?.text =
                    getString(R.string.profile_activity_header, handle)
        }

    // AATPresenter is a singleton object; the lazy delegate only defers the first access.
    private val adPresenter: AATPresenter by mainThreadLazy { AATPresenter }
    // The ad configuration is fetched once for this placement tag. Its enabled flag, screens and
    // fixedPosition decide whether adForPosition requests an ad.
    private val adConfig: FirebaseRemoteConfigHelper.AdConfig by mainThreadLazy { FirebaseRemoteConfigHelper.getAdConfig("hns") }
    private val prefs: PrefsDecorator by mainThreadLazy { PrefsDecorator(this) }

    // When isValid is false, all setup below is skipped, including onViewCreated.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isValid) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
            // This must run before the scroll listener is built, because the listener needs
            // profileContent to have its layout manager, and the adapter must exist before any
            // feed data arrives.
            ensureAdapterAndDetailsTrayView()
            onListScrollListener = buildTimelineScrollListener()
            // The listener was assigned on the line above, so the !! cannot fail here.
            profileContent.addOnScrollListener(onListScrollListener!!)
            // Pull-to-refresh reloads the member data and the feed together.
            // setRefreshingIndicator(false) and onReachedEndOfFeed turn the spinner off again.
            swipeRefreshLayout.setOnRefreshListener {
                presenter.refreshMemberData()
                feedPresenter.refreshFeedData()
            }
            // The ad unit is preloaded with the same placement tag that adForPosition later
            // requests.
            adPresenter.preloadAdUnit("hns")
            onViewCreated()
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad presenter is resumed after super.onResume and paused before super.onPause, so its
        // activity lifetime sits inside the activity's own.
        adPresenter.onResume(this)
    }

    override fun onPause() {
        adPresenter.onPause(this)
        super.onPause()
    }

    // Own profiles get the edit menu; other profiles get the menu with share, block, report and
    // sting actions.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isOwnProfile) {
            menuInflater.inflate(R.menu.menu_own_profile, menu)
        } else {
            menuInflater.inflate(R.menu.menu_profile_details, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // MenuBuilder is appcompat's concrete menu class. Only that class exposes
        // setOptionalIconsVisible and nonActionItems, so other menu types skip this block.
        if (menu is MenuBuilder) {
            // This will show those menu icons, if there are any.
            menu.setOptionalIconsVisible(true)

            // Set the icon colour for the stinging action.
            menu.nonActionItems.forEach {
                // Only the sting item is tinted here, and only when it sits in the overflow
                // (nonActionItems), where the icon is drawn on a light background.
                if (it.itemId == R.id.action_sting) {
                    OptionsMenuUtils.setMenuItemIconColour(resources, it, android.R.color.black)
                }
            }
        }
        // The report item exists only in the other-member menu, so the red tint is applied only
        // when isOwnProfile is false.
        if (!isOwnProfile) {
            // Set the red color for the reporting action.
            OptionsMenuUtils.setMenuItemColour(resources, menu.findItem(R.id.action_report), R.color.md_red_900)
            OptionsMenuUtils.setMenuItemIconColour(resources, menu.findItem(R.id.action_report), R.color.md_red_900)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    // Every handled id returns true after its action. Unknown ids are passed to super, which
    // handles cases such as home navigation.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit_profile -> presenter.onEditOwnProfileClick()
            R.id.action_share -> presenter.onShareClick()
            R.id.action_open_private_gallery -> presenter.onOpenPrivateGalleryClick()
            R.id.action_block -> blockMember()
            R.id.action_report -> reportMember()
            R.id.action_sting -> stingMember()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    // The outcome is shown later through onSendStingSuccess or onSendStingFailure. The empty
    // lambda passed to onStingClick adds nothing at this call site.
    private fun stingMember() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_sting)
        val button = dialog.findViewById<View>(R.id.button_send_heart)
        // The !! throws if dialog_sting has no view with id button_send_heart. The dialog is
        // dismissed before the presenter is called.
        button!!.setOnClickListener {
            dialog.dismiss()
            presenter.onStingClick {}
        }
        dialog.show()
    }

    private fun blockMember() {
        // The drawable is wrapped before tinting so that DrawableCompat.setTint also works on
        // older platform versions. The red tint affects only this wrapped copy, which is used as
        // the dialog icon.
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_do_not_disturb_alt_white_24dp)!!
        val wrapped = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(this, R.color.md_red_500))
        // Only the positive button reaches the presenter. The negative button and cancelling just
        // close the dialog.
        AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
            .setTitle(R.string.profile_block_this_member)
            .setMessage(R.string.block_user)
            .setIcon(wrapped)
            .setCancelable(true)
            .setPositiveButton(android.R.string.yes) { _, _ -> presenter.onBlockMemberClick() }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }

    // The positive button gets its own listener after show(), because the button does not exist
    // before then. This replaces the default handler, so a failed validation leaves the dialog
    // open, and this listener dismisses it only after a valid report is sent.
    private fun reportMember() {
        // The view that collects the report reason and text is built first, because validate and
        // getReportReasonAndText are read from it inside the button listener.
        val dialogView = ReportDialogView_.build(this)
        val dialog = AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                .setView(dialogView)
                .setTitle(R.string.report_title)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    if (dialogView.validate()) {
                        // getReportReasonAndText returns a pair that is destructured into the
                        // reason and the free text for the presenter.
                        dialogView.getReportReasonAndText().let { (reportReason, reportText) ->
                            presenter.onReportMemberClick(reportReason, reportText)
                        }
                        dialog.dismiss()
                    }
                }

    }

    // When showFollowAction is true, the snackbar also offers a follow action, tagged
    // SNACKBAR_AFTER_HEARTSTING so the presenter can tell it apart from the other follow buttons.
    override fun onSendStingSuccess(showFollowAction: Boolean) {
        val snackbar = Snackbar
                .make(rootView, R.string.global_sent_heart, Snackbar.LENGTH_LONG)
        if (showFollowAction) {
            snackbar.setAction(R.string.profile_follow) { presenter.onFollowClick(FollowButtonId.SNACKBAR_AFTER_HEARTSTING) }
                    .setActionTextColor(ContextCompat.getColor(this, R.color.md_red_500))
        }
        snackbar.show()
    }

    override fun onSendStingFailure(@StringRes messageRes: Int) {
        Snackbar.make(rootView, messageRes, Snackbar.LENGTH_SHORT).show()
    }

    // Another member's profile keeps followFab and chatFab and removes the own-profile FABs from
    // the layout.
    override fun showProfileFabs() {
        if (isValid) {
            rootView.removeView(visibilityFab)
            rootView.removeView(settingsFab)

            chatFab.visibility = View.VISIBLE
            followFab.setOnClickListener { presenter.onFollowClick(FollowButtonId.FAB) }
            // openedFromChat is passed through so the presenter can decide how to open the chat;
            // its value is 0 when the screen was not opened from a chat.
            chatFab.setOnClickListener { presenter.onChatClick(openedFromChat) }
        }
    }

    // The own profile keeps only settingsFab, which opens the same edit flow as the edit menu
    // item.
    override fun showOwnProfileFabs() {
        if (isValid) {
            rootView.removeView(followFab)
            rootView.removeView(chatFab)
            rootView.removeView(visibilityFab)

            settingsFab.visibility = View.VISIBLE
            settingsFab.setOnClickListener { presenter.onEditOwnProfileClick() }
        }
    }

    override fun showProgressIndicator() {
        if (isValid) contentLoadingProgressIndicatorView.show()
    }

    override fun hideProgressIndicator() {
        if (isValid) {
            contentLoadingProgressIndicatorView.hide()
        }
    }

    // The button and FAB are updated first, then a snackbar confirms the change and offers the
    // opposite action.
    override fun onFollowStateChanged(followingNow: Boolean, isFan: Boolean) {
        setFollowState(followingNow, isFan)
        notifyUiFollowStateChanged(followingNow)
    }

    override fun openPhotoView(url: String?, handle: String) {
        FullScreenImageActivity_.intent(this).url(url).username(handle).start()
    }

    override fun openPhotoGallery(memberId: Long, handle: String) {
        ProfileGalleryActivity_.intent(this).id(memberId).username(handle).start()
    }

    // The Triple picks the message, the action label and the listener together. For example, true
    // gives the "followed" text, an "unfollow" action calling onUnfollowClick and a red action
    // color; false gives the "unfollowed" text, a "follow" action calling onFollowClick and a cyan
    // action color.
    private fun notifyUiFollowStateChanged(isFollowed: Boolean) {
        val (infoMessageTextRes, actionTextRes, onClickListenerCallback) = when (isFollowed) {
            true -> Triple(R.string.profile_followed_member, R.string.profile_unfollow, { _: View -> presenter.onUnfollowClick(FollowButtonId.SNACKBAR )})
            else -> Triple(R.string.profile_unfollowed_member, R.string.profile_follow, { _: View -> presenter.onFollowClick(FollowButtonId.SNACKBAR) })
        }

        val snackbar = Snackbar
                .make(rootView, getString(infoMessageTextRes, handle), Snackbar.LENGTH_LONG)
                .setAction(actionTextRes, onClickListenerCallback)

        val textColor = ContextCompat.getColor(this,
                if (isFollowed) R.color.md_red_500 else R.color.hornet_gui_cyan)
        snackbar.setActionTextColor(textColor).show()
    }

    // followingNow true selects the failed-to-unfollow message and false the failed-to-follow
    // message. Retry re-runs the presenter's callback; cancel just closes the dialog.
    override fun onFollowStateChangeFailure(followingNow: Boolean, retryCallback: () -> Unit) {
        if (isValid) {
            val messageResourceId = if (followingNow) R.string.profile_failed_to_unfollow_member else R.string.profile_failed_to_follow_member

            AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setMessage(messageResourceId)
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }
    }

    // The FAB is hidden first and then blocked from showing, so nothing can show it again while it
    // is disallowed.
    private fun disableFollowFab() {

        // Hide the FAB.
        followFab.hide()

        // Disable the FAB such that it can't be shown while the profile is loading.
        followFab.setShowingAllowed(false)

    }

    // The order is the reverse of disableFollowFab: showing is allowed first, so the show call
    // that follows is not refused.
    private fun enableFollowFab() {

        // Enable the FAB such that it can be shown.
        followFab.setShowingAllowed(true)

        // Show the FAB.
        followFab.show()

    }

    // The same placeholder image serves as both the loading image and the error image.
    // DiskCacheStrategy.ALL caches both the source and the transformed image.
    override fun setProfilePhoto(photo: PhotoWrapper.Photo) {
        profileDetailsTrayView?.profilePhotoThumbnailView?.let {
            GlideApp.with(this)
                    .load(photo.thumbnailLarge)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .error(R.mipmap.global_button_user_placeholder)
                    .placeholder(R.mipmap.global_button_user_placeholder)
                    .into(it)
        }
    }

    // Formatting, including the blank-name and zero-age cases, is done by boundName in the
    // companion.
    override fun setNameAndAge(displayName: String?, age: Int) {
        profileDetailsTrayView?.profileNameTextView?.text = boundName(resources, displayName, age)
    }

    // A resource id of 0 from mapStatusIconToDrawableRes clears the start drawable. The text comes
    // from assembleLastOnlineTextAndStatus.
    override fun setStatusIcon(statusIcon: StatusIcon, lastOnline: ZonedDateTime?) {
        if (profileDetailsTrayView != null) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(profileDetailsTrayView!!.lastOnlineTextView,
                    mapStatusIconToDrawableRes(statusIcon), 0, 0, 0)
            profileDetailsTrayView!!.lastOnlineTextView.text = assembleLastOnlineTextAndStatus(resources, lastOnline, statusIcon)
        }
    }

    // For example, headline "Hi" with about " " shows the headline, hides the about text and shows
    // the separator. With no tray, both flags are false and the separator assignment does nothing.
    override fun setDescriptionTexts(headline: String?, about: String?) {
        val headlineTextView = profileDetailsTrayView?.headlineTextView
        val aboutTextView = profileDetailsTrayView?.aboutTextView

        val showsHeadlineTextView = headlineTextView?.let { maybeBindDescriptionText(it, headline) } ?: false
        val showsAboutTextView = aboutTextView?.let { maybeBindDescriptionText(it, about) } ?: false

        val showsAnyDescription = sequenceOf(showsHeadlineTextView, showsAboutTextView)
                .any { it }

        // The separator is only shown if at least one of the description texts is shown.
        profileDetailsTrayView?.headlineTextsSeparatorView?.visibility =
                if (showsAnyDescription) View.VISIBLE else View.GONE
    }

    // Each call sets a new layout manager and a new adapter that captures this badges list, so a
    // later call fully replaces the chips shown.
    override fun setCommunityBadges(badges: List<Badge>) {
        if (isValid) {
            profileDetailsTrayView?.communityBadgesRecyclerView?.also {
                // Show the section and its contents if there is at least one badge.
                if (badges.isNotEmpty()) {
                    it.visibility = View.VISIBLE
                    // A chips layout wraps badges onto several rows. Scrolling is off because the
                    // list sits inside the outer profile RecyclerView.
                    it.layoutManager = ChipsLayoutManager.newBuilder(it.context)
                            .setOrientation(RecyclerView.VERTICAL)
                            .setScrollingEnabled(false)
                            .build()
                    it.adapter = object : RecyclerView.Adapter<CommunityBadgeViewHolder>() {
                        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityBadgeViewHolder =
                                CommunityBadgeViewHolder(layoutInflater.inflate(R.layout.item_community_badge, parent, false))

                        override fun getItemCount(): Int = badges.size

                        override fun onBindViewHolder(holder: CommunityBadgeViewHolder, position: Int) {
                            val badge = badges[position]
                            holder.textView.text = badge.name
                            // Glide is bound to the activity, so image loads stop with the
                            // activity's lifecycle.
                            GlideApp.with(this@GuyShowActivity).load(badge.imageUrl).into(holder.imageView)
                        }
                    }
                } else {
                    // Hide the whole section.
                    it.visibility = View.GONE
                }
            }
        }
    }

    /** @return true if text was set as visible, false otherwise. */
    private fun maybeBindDescriptionText(textView: TextView, descriptionText: String?): Boolean {
        // Null, empty and whitespace-only texts all hide the view. Otherwise hashtags in the text
        // are made clickable and routed to presenter.onHashtagClick.
        if (descriptionText != null && descriptionText.isNotBlank()) {
            textView.text = descriptionText
            CustomLinkify.with(CustomPatterns.HASHTAG_PATTERN, presenter::onHashtagClick).into(textView)
            textView.visibility = View.VISIBLE
            return true
        } else {
            textView.visibility = View.GONE
            return false
        }
    }

    // A height or weight of 0 hides that row. Weight arrives in grams and height in centimetres,
    // and the units flag picks the metric or imperial conversion.
    override fun setBasics(ethnicity: Lookup?, height: Int, weight: Int, metricUnits: Boolean, identity: Lookup?) {

        if (ethnicity != null) {
            profileDetailsTrayView?.ethnicityTextView?.text = ethnicity.title
            profileDetailsTrayView?.ethnicityView?.visibility = View.VISIBLE
        } else {
            profileDetailsTrayView?.ethnicityView?.visibility = View.GONE
        }

        if (identity != null) {
            profileDetailsTrayView?.roleTextView?.text = identity.title
            profileDetailsTrayView?.roleView?.visibility = View.VISIBLE
        } else {
            profileDetailsTrayView?.roleView?.visibility = View.GONE
        }

        if (metricUnits) {
            if (height != 0) {
                // In metric mode the height is shown as centimetres without conversion. For
                // example, 180 is formatted into the cm string as 180.
                profileDetailsTrayView?.heightTextView?.text = resources.getString(R.string.distance_units_metric_cm, height)
                profileDetailsTrayView?.heightView?.visibility = View.VISIBLE
            } else {
                profileDetailsTrayView?.heightView?.visibility = View.GONE
            }
            if (weight != 0) {
                // In metric mode the weight is converted from grams to kilograms by UnitsOfMeasure
                // before formatting.
                profileDetailsTrayView?.weightTextView?.text = resources.getString(R.string.weight_units_metric, UnitsOfMeasure.gramsToKilograms(weight))
                profileDetailsTrayView?.weightView?.visibility = View.VISIBLE
            } else {
                profileDetailsTrayView?.weightView?.visibility = View.GONE
            }
        } else {
            if (height != 0) {
                // cmToFt returns feet and inches, which fill the two placeholders of the short
                // imperial string.
                val feet = UnitsOfMeasure.cmToFt(height)
                profileDetailsTrayView?.heightTextView?.text = resources.getString(R.string.distance_units_imperial_short, feet.feet, feet.inches)
                profileDetailsTrayView?.heightView?.visibility = View.VISIBLE
            } else {
                profileDetailsTrayView?.heightView?.visibility = View.GONE
            }
            if (weight != 0) {

                // In imperial mode the weight is converted from grams to pounds before formatting.
                profileDetailsTrayView?.weightTextView?.text = resources.getString(R.string.weight_units_imperial, UnitsOfMeasure.gramsToPounds(weight))
                profileDetailsTrayView?.weightView?.visibility = View.VISIBLE
            } else {
                profileDetailsTrayView?.weightView?.visibility = View.GONE
            }
        }
    }

    // The city wins over the distance. For example, city "  " is blank, so the distance is shown
    // if distanceData.showDistance() is true; otherwise the location line is hidden.
    override fun setCityAndDistance(city: String?, distanceData: MaybeDistant, metricUnits: Boolean) {
        if (isValid) {
            // Unlike most setters, this one uses !! and needs the tray to exist once isValid
            // holds.
            profileDetailsTrayView!!.also {
                // The pin icon is set on every call, even when the text view ends up hidden.
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(it.locationTextView, R.drawable.ic_room_black_13dp, 0, 0, 0)
                if (city?.isNotBlank() == true) {
                    it.locationTextView.also {
                        it.text = city
                        it.visibility = View.VISIBLE
                    }
                } else if (distanceData.showDistance()) {
                    it.locationTextView.also {
                        // The distance is formatted by TextUtils in the chosen unit system. The
                        // final true argument is passed through unchanged.
                        it.text = TextUtils.getDistance(distanceData.distance, metricUnits, resources, true)
                        it.visibility = View.VISIBLE
                    }
                } else {
                    it.locationTextView.visibility = View.GONE
                }
            }
        }
    }
    // Items are joined with the localized comma resource. An item with a null title contributes an
    // empty string but still gets a separator around it.
    override fun setLookingFor(lookingFor: List<Lookup>) {
        if (lookingFor.isNotEmpty()) {
            profileDetailsTrayView?.lookingForTextView?.text = lookingFor.joinToString(
                    separator = resources.getString(R.string.comma),
                    transform = { it.title.orEmpty() }
            )
            profileDetailsTrayView?.lookingForView?.visibility = View.VISIBLE
        } else {
            profileDetailsTrayView?.lookingForView?.visibility = View.GONE
        }
    }
    override fun setRelationshipStatus(relationshipStatus: Lookup?) {
        if (relationshipStatus != null) {
            profileDetailsTrayView?.relationshipStatusTextView?.text = relationshipStatus.title
            profileDetailsTrayView?.relationshipStatusView?.visibility = View.VISIBLE
        } else {
            profileDetailsTrayView?.relationshipStatusView?.visibility = View.GONE
        }
    }

    // Without a test date, only the status title is shown. With one, the date is formatted in the
    // MEDIUM localized style and combined with the title through a format string.
    override fun setKnowYourStatus(knowYourStatus: Lookup, lastTested: ZonedDateTime?) {
        profileDetailsTrayView?.kysTextView?.text = when (lastTested) {
            null -> knowYourStatus.title
            else -> getString(R.string.kys_status_and_date, knowYourStatus.title,
                        lastTested.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
        }
        profileDetailsTrayView?.kysView?.visibility = View.VISIBLE
    }

    override fun hideKnowYourStatus() {
        profileDetailsTrayView?.kysView?.visibility = View.GONE
    }

    override fun setPreferredLanguage(preferredLanguage: Locale?) {
        if (preferredLanguage != null) {
            // The language name is rendered in the device's default locale; for example, a German
            // locale is named "German" when the default locale is English.
            profileDetailsTrayView?.preferredLanguageTextView?.text = preferredLanguage.getDisplayName(Locale.getDefault())
            profileDetailsTrayView?.preferredLanguageView?.visibility = View.VISIBLE
        } else {
            profileDetailsTrayView?.preferredLanguageView?.visibility = View.GONE
        }
    }

    // For example, 3 photos with remainingGallerySize 10 show slots 1 to 3, hide slots 4 to 6,
    // display 13, and make the count button open the gallery. Photos beyond the sixth are never
    // bound, because the loop walks only the six slots.
    override fun setGalleryPreview(galleryPreview: FullMemberWrapper.FullMember.GalleryPreview) {
        val photos = galleryPreview.photos
        // The progress bar is hidden on every call, because gallery data has arrived whether or
        // not it is empty.
        profileDetailsTrayView!!.also {
            it.photosProgressIndicator.visibility = View.GONE
            if (photos.isNotEmpty()) {
                it.photosContainerFrame.visibility = View.VISIBLE
                it.photosGalleryEmptyTextView.visibility = View.GONE
            } else {
                it.photosContainerFrame.visibility = View.GONE
                it.photosGalleryEmptyTextView.visibility = View.VISIBLE
            }

            // Create a list of ImageViews
            val photoPreviews = arrayOf(
                    it.photoPreview1,
                    it.photoPreview2,
                    it.photoPreview3,
                    it.photoPreview4,
                    it.photoPreview5,
                    it.photoPreview6
            )
            val lastUploadedPhotoIndex = photos.lastIndex

            val remainingGallerySize = galleryPreview.remainingGallerySize
            for ((photoIdx, preview) in photoPreviews.withIndex()) {
                // lastIndex is -1 for an empty list, so every slot fails this test and is hidden.
                if (photoIdx <= lastUploadedPhotoIndex) {
                    val photo = photos[photoIdx].photo
                    preview.also {
                        it.visibility = View.VISIBLE
                        GlideApp.with(this)
                                // Always load square photos
                                .load(photo.squareUrl)
                                .error(R.drawable.placeholder_user)
                                .placeholder(R.drawable.placeholder_user)
                                .into(preview)

                        // The click passes both the photo and its slot index, so the presenter
                        // knows which preview was tapped.
                        it.setOnClickListener { presenter.onPhotoPreviewClick(photo, photoIdx ) }
                    }
                } else {
                    // Hide all ImageViews that don't have a corresponding photo
                    preview.visibility = View.GONE
                }
            }

            // Finally fill in the corresponding photo count and label
            val photosCountFrame = it.photosGalleryButton
            val photosCountTextView = it.photosCountTextView
            val photosLabelTextView = it.photosCountLabelTextView

            // The total counts the photos shown plus those not in the preview. It also picks the
            // plural form of the label, so 1 gives the singular text.
            val totalPhotos = photos.size + remainingGallerySize
            photosCountTextView.text = NumberFormat.getIntegerInstance().format(totalPhotos)
            photosLabelTextView.text = resources.getQuantityText(R.plurals.profile_photos_count, totalPhotos)

            // Enable the "+99" frame button if there are photos that can not be seen.
            if (remainingGallerySize >= 1) {
                photosCountFrame.also {
                    it.isClickable = true
                    it.isFocusable = true
                    it.setOnClickListener { presenter.onOpenPhotoGalleryClick() }
                }
            } else {
                photosCountFrame.also {
                    it.isClickable = false
                    it.isFocusable = false
                }
            }
        }
    }

    // A null count or a count below 1 hides the whole followers section. For example, 1500 is
    // formatted with the locale's grouping, such as "1,500" in US English.
    override fun setFollowersCount(followersCount: Long?) {
        if (followersCount != null) {
            if (followersCount >= 1L) {
                profileDetailsTrayView?.followersCountTextView?.text = NumberFormat.getIntegerInstance().format(followersCount)
                // The plural quantity is capped to the Int range.
                profileDetailsTrayView?.followersCountLabelTextView?.text = resources.getQuantityText(R.plurals.profile_followers_count, followersCount.coerceAtMost(Integer.MAX_VALUE.toLong()).toInt())
                profileDetailsTrayView?.followersContainerFrame?.visibility = View.VISIBLE
                // The click handler sits on the count frame only, not on the avatars, which get
                // their own handlers in setFollowersList.
                profileDetailsTrayView?.followersCountContainerFrame?.setOnClickListener { presenter.onFollowersCountClick() }
            } else {
                profileDetailsTrayView?.followersContainerFrame?.visibility = View.GONE
            }
        }  else {
            profileDetailsTrayView?.followersContainerFrame?.visibility = View.GONE
        }
    }

    override fun setFollowersList(followers: List<MicroMemberSearchResult>) {
        if (isValid) {
            // This local helper maps slot indexes 0 to 4 to their own views and every other index
            // to the sixth view; the loop below only passes 0 to 5.
            fun Int.imageViewForIndex(): ImageView = when (this) {
                0 -> profileDetailsTrayView!!.followerPreview1
                1 -> profileDetailsTrayView!!.followerPreview2
                2 -> profileDetailsTrayView!!.followerPreview3
                3 -> profileDetailsTrayView!!.followerPreview4
                4 -> profileDetailsTrayView!!.followerPreview5
                else -> profileDetailsTrayView!!.followerPreview6
            }

            val lastFollowerIdx = followers.lastIndex
            // Exactly six slots are walked. For example, 2 followers give lastFollowerIdx 1, so
            // slots 0 and 1 are filled and slots 2 to 5 are hidden.
            for (position in 0..5) {
                val imageView = position.imageViewForIndex()
                if (position <= lastFollowerIdx) {
                    val follower = followers[position]

                    // Each avatar captures its own follower, so a tap opens that member through
                    // the presenter.
                    imageView.setOnClickListener { presenter.onFollowerClick(follower) }

                    imageView.visibility = View.VISIBLE
                    GlideApp.with(this)
                            .load(follower.thumbnail)
                            .placeholder(R.drawable.placeholder_user)
                            .into(
                                    position.imageViewForIndex())
                } else {
                    imageView.visibility = View.GONE
                }
            }
        }

    }

    // Only the follow button above the feed is hidden; the FAB and the fan label are left as they
    // are.
    override fun removeFollowState() {
        profileDetailsTrayView?.activityFollowButton?.visibility = View.GONE
    }

    // Followed hides the FAB and not followed shows it. The button above the feed always becomes
    // visible and gets the handler for the opposite action.
    override fun setFollowState(isFollowed: Boolean, isFan: Boolean) {
        // This will show/hide the FAB.
        when (isFollowed) {
            true -> disableFollowFab()
            false -> enableFollowFab()
        }

        profileDetailsTrayView?.activityFollowButton?.let { button ->
            button.visibility = View.VISIBLE
            button.isClickable = true

            // The variable holds a Drawable, not a resource id. Followed with isFan gives the
            // mutual icon, followed without isFan the following icon, and not followed the empty
            // icon.
            val followDrawableResourceId: Drawable? = if (isFollowed) {
                button.setOnClickListener { presenter.onUnfollowClick(FollowButtonId.BUTTON_ABOVE_FEED) }
                if (isFan)
                    ContextCompat.getDrawable(this, R.drawable.ic_favourite_mutual)
                else
                    ContextCompat.getDrawable(this, R.drawable.ic_favourite_following)
            } else {
                button.setOnClickListener { presenter.onFollowClick(FollowButtonId.BUTTON_ABOVE_FEED) }
                ContextCompat.getDrawable(this, R.drawable.ic_favourite_none)
            }

            if (isFollowed) {
                // If the user is followed, the button is white with a cyan icon.
                button.setText(R.string.profile_following)

                // The followed style is a white background with black text; the icon is tinted
                // cyan further below.
                ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(ContextCompat.getColor(this, android.R.color.white)))
                button.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, android.R.color.black)))
            } else {
                // If the user is not followed, we expect to icon to be white.
                button.setText(R.string.profile_follow)

                // The not-followed style is a cyan background with white text; the icon is tinted
                // white further below.
                ViewCompat.setBackgroundTintList(button,
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.hornet_gui_cyan)))
                button.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, android.R.color.white)))
            }

            // ContextCompat.getDrawable can return null. In that case the button keeps whatever
            // compound drawable it had before.
            if (followDrawableResourceId != null) {
                val followDrawable = DrawableCompat.wrap(followDrawableResourceId)
                DrawableCompat.setTint(followDrawable, ContextCompat.getColor(this,
                        if (isFollowed) R.color.hornet_gui_cyan else android.R.color.white))

                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(button, followDrawable, null, null, null)
            }
        }
        // The fan label depends only on isFan, so it can show whether or not the member is
        // followed.
        profileDetailsTrayView?.fanLabelTextView?.visibility = if (isFan) View.VISIBLE else View.GONE
    }

    override fun onMemberLoadFinished() {
        // A new layout pass is requested so the tray remeasures after its sections have changed
        // visibility.
        profileDetailsTrayView?.requestLayout()
    }

    // When isValid is false, cancelCallback runs at once, so the presenter gets an answer without
    // any dialog being shown.
    override fun onMemberLoadFailure(error: Throwable, retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (isValid) {
            // Hide the refreshing indicator and replace the placeholders in the photos section with the tiny error views.
            setRefreshingIndicator(false)
            showGalleryLoadError()

            AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setMessage(R.string.profile_failed_to_load)
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
                    .setOnCancelListener { cancelCallback() }
                    .show()
        } else {
            cancelCallback()
        }
    }

    // The photo placeholders are replaced by the reload button. The reload button's own handler is
    // not set here.
    private fun showGalleryLoadError() {
        profileDetailsTrayView?.also {
            // Hide the progress bar.
            it.photosProgressIndicator?.visibility = View.GONE
            // Show the retry button.
            it.photosReloadButton?.visibility = View.VISIBLE
        }
    }

    override fun onMemberCanNotBeShared(@StringRes messageRes: Int) {
        if (isValid) {
            Snackbar.make(rootView, messageRes, Snackbar.LENGTH_LONG).show()
        }
    }

    // The result is set before finishing, so the caller receives it when this activity closes,
    // after any shared-element transition.
    override fun setResultAndFinish(resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        supportFinishAfterTransition()
    }

    override fun onInterstitialAdTriggeringEvent() {
        // Whether an interstitial is actually shown is decided inside tryShowInterstitialAd.
        adPresenter.tryShowInterstitialAd()
    }

    // The result is set only while the activity is valid, so an invalid activity neither sets a
    // result nor finishes here.
    override fun cancelAndFinish() {
        if (isValid) {
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
        }
    }

    // Arriving data ends any pull-to-refresh. If onReachedEndOfFeed had removed the scroll
    // listener, a new one is attached so paging resumes.
    override fun addActivities(activities: List<Activities.Activity>) {
        if (isValid) {
            setRefreshingIndicator(false)
            addActivitiesToAdapter(adapter!!, activities)
            if (onListScrollListener == null) {
                onListScrollListener = buildTimelineScrollListener()
                onListScrollListener?.let { profileContent.addOnScrollListener(it) }
            }
        }
    }

    override fun removeActivity(activityId: String) {
        adapter?.removeActivityById(activityId)
    }

    override fun clearActivities() {
        adapter?.clearItems()
    }

    // The listener reference is cleared even when the activity is invalid, so addActivities can
    // tell later that one has to be rebuilt.
    override fun onReachedEndOfFeed() {
        // Stop listening for scrolling once the end of the feed is reached.
        if (onListScrollListener != null) {
            if (isValid) {
                onListScrollListener?.let { profileContent?.removeOnScrollListener(it) }
            }
            onListScrollListener = null
        }
        if (isValid) {
            adapter!!.onReachedEndOfFeed()
        }
        // The spinner is stopped without an isValid check, unlike the lines above.
        swipeRefreshLayout?.isRefreshing = false
    }

    // Nothing happens when the state is unchanged; for example, calling true while already
    // refreshing changes nothing. While refreshing, the photo frame becomes INVISIBLE, which keeps
    // its space, and the photo progress bar shows.
    override fun setRefreshingIndicator(refreshing: Boolean) {
        if (isValid) {
            val srl = swipeRefreshLayout
            if (srl == null || srl.isRefreshing != refreshing) {
                srl?.isRefreshing = refreshing
                profileDetailsTrayView?.also {
                    // The empty-gallery text is hidden in both directions; setGalleryPreview
                    // decides later whether it should show.
                    it.photosGalleryEmptyTextView?.visibility = View.GONE
                    if (refreshing) {
                        it.photosProgressIndicator?.visibility = View.VISIBLE
                        it.photosContainerFrame?.visibility = View.INVISIBLE
                    } else {
                        it.photosProgressIndicator?.visibility = View.GONE
                        it.photosContainerFrame?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    // This follows the same pattern as the member load failure dialog: retry and cancel each run a
    // callback, and an invalid activity cancels at once.
    override fun showRetryFeedLoadDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (isValid) {
            AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog).setMessage(R.string.profile_global_timeline_failed_to_load)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
                .setOnCancelListener { cancelCallback() }
                .show()
        } else {
            cancelCallback()
        }
    }

    override fun openPhotoView(photo: Photo, member: MemberList.MemberSearchResult?) {
        val builder = FullScreenImageActivity_.intent(this).url(photo.fullLargeUrl)
        member?.let { builder.username(it.username) }
        builder.start()
    }

    override fun notifyActivityChanged(activity: Activities.Activity) {
        adapter?.notifyActivityChanged(activity)
    }

    // The generic error text is used, with the same retry and cancel handling as the feed load
    // dialog.
    override fun showRetryReactionDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (isValid) {
            AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog).setMessage(R.string.global_error_generic)
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
                    .setOnCancelListener { cancelCallback() }
                    .show()
        } else {
            cancelCallback()
        }
    }

    // This dialog is identical to the reaction retry dialog and only differs in which presenter
    // path supplies the callbacks.
    override fun showRetryIgnoreDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (isValid) {
            AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog).setMessage(R.string.global_error_generic)
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
                    .setOnCancelListener { cancelCallback() }
                    .show()
        } else {
            cancelCallback()
        }
    }

    // A short toast confirms whether the reaction was a like or an unlike.
    override fun onActivityReactionSuccess(like: Boolean) {
        Toast.makeText(this, if (like) getString(R.string.feed_reaction_liked) else getString(R.string.feed_reaction_unliked), Toast.LENGTH_SHORT).show()
    }

    // Deletion reuses the content loading indicator. Every deletion and ignore outcome below hides
    // it again.
    override fun onActivityDeletionStart() {
        showProgressIndicator()
    }

    override fun onActivityDeletionSuccess() {
        hideProgressIndicator()
        if (isValid) {
            Snackbar.make(rootView, R.string.feed_activity_delete_done, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onIgnoreMemberSuccess() {
        hideProgressIndicator()
        if (isValid) {
            Snackbar.make(rootView, R.string.feed_activity_ignore_success, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onIgnoreActivityClicked(memberId: Long) {
        feedPresenter.ignoreActivityMember(memberId)
    }

    override fun onActivityDeletionFailure(activityId: String, e: Throwable) {
        hideProgressIndicator()
        // Retrying deletes the same activity id again through feedPresenter.
        createRetryDialogForActivityDeletion(this, DialogInterface.OnClickListener { _, _ -> feedPresenter.deleteOwnActivity(activityId = activityId) })
    }

    // Positions are counted from the index returned by startBatchInsert, and each slot is offered
    // to adForPosition before the next activity is added. For example, start 5 with two activities
    // checks positions 5 and 6, ends at 7, and the check after the loop offers position 7 as well.
    private fun addActivitiesToAdapter(adapter: TimelineFeedAdapter<*>, activities: List<Activities.Activity>) {
        var position = adapter.startBatchInsert()
        val activitiesLeft = LinkedList<Activities.Activity>(activities)
        while (activitiesLeft.isNotEmpty()) {
            val ad = adForPosition(position)
            if (ad != null) {
                adapter.addAd(ad, null)
                position++
            }
            // poll removes the head of the copied list, so the loop ends after each activity has
            // been added exactly once.
            adapter.addActivity(activitiesLeft.poll())
            position++
        }
        // An ad may also belong right after the last activity of the block.
        if (position == adConfig.fixedPosition) {
            adForPosition(position)
        }
        // endBatchInsert closes the batch opened by startBatchInsert; the two calls must stay
        // paired.
        adapter.endBatchInsert()
    }

    override fun onFeedCampaignClicked(routeUrl: String?, clickKind: TimelineFeedAdapter.RouterUrlClickKind, confirmEndpoint: String?) {
        feedPresenter.handleFeedCampaignClicked(routeUrl, clickKind, confirmEndpoint)
    }

    override fun onRouterUrlClick(routeUrl: String, clickKind: TimelineFeedAdapter.RouterUrlClickKind, payload: Any?) {
        feedPresenter.handleRouterUrl(routeUrl, clickKind, payload)
    }

    override fun onHashtagClicked(hashtag: String) {
        presenter.onHashtagClick(hashtag)
    }

    override fun onReactionClicked(activity: Activities.Activity, updateActivity: Boolean) {
        feedPresenter.reactToActivity(activity = activity, updateActivity = updateActivity)
    }

    override fun onDeleteOwnActivityClicked(activityId: String) {
        feedPresenter.deleteOwnActivity(activityId)
    }

    override fun onReportActivityClicked(activityId: String) {
        // Reporting goes through the legacy helper, using GuyShowPresenter's client and
        // disposables so the request is tied to that presenter.
        FeedsHelperLegacy.onReportActivityClicked(
            activityId,
            this, rootView, presenter.client, presenter.compositeDisposable
        )
    }

    override fun onPhotoClick(activity: Activities.Activity, photo: Photo, member: MemberList.MemberSearchResult?) {
        feedPresenter.handlePhotoClick(activity, photo, member)
    }

    // The guard makes this call idempotent, and the tray is inflated only when it does not exist
    // yet. It is inflated against profileContent without attaching, so RecyclerView layout params
    // apply.
    private fun ensureAdapterAndDetailsTrayView() {
        if (adapter == null) {
            if (profileDetailsTrayView == null) {
                profileDetailsTrayView = layoutInflater.inflate(
                        R.layout.item_discover_guys_profile_details_tray,
                        profileContent, false)
                setUpDetailsTrayView()
            }
            // The cast throws if feedPresenter does not implement ActivitiesDelegate. The tray
            // view is passed in, so the adapter shows it together with the feed items.
            adapter = ShowPageDetailsTrayAdapter(feedPresenter as ActivitiesDelegate, this, profileDetailsTrayView!!, baseActivity = this)
            adapter!!.setOnNativeAdClickListener(this)
            profileContent.adapter = adapter
        }
    }

    /**
     * Sets up the decorations, done once when the view is inflated.
     */
    private fun setUpDetailsTrayView() {
        // This guard enforces the rule that inflation must come first;
        // ensureAdapterAndDetailsTrayView calls this only after assigning the view.
        if (profileDetailsTrayView == null) {
            throw IllegalStateException("profileDetailsTrayView needs to be set before calling setUpDetailsTrayView")
        }

        profileDetailsTrayView!!.communityBadgesRecyclerView?.let {
            // Side and vertical spacing use the same dimension. The decoration is added only here,
            // so repeated badge updates do not stack spacing.
            val spaceOnSides = resources.getDimensionPixelOffset(R.dimen.spacing_normal)
            val spaceOnTopOrBottom = resources.getDimensionPixelOffset(R.dimen.spacing_normal)
            it.addItemDecoration(SpacingItemDecoration(spaceOnSides, spaceOnTopOrBottom))
        }
    }

    private fun buildTimelineScrollListener(): TimelineScrollListener {
        // The cast throws unless profileContent's layout manager is a LinearLayoutManager.
        return TimelineScrollListener(this, profileContent!!.layoutManager as LinearLayoutManager)
    }

     // An ad is requested only when it is enabled, the session has no active premium, this screen
     // is listed, and the position equals fixedPosition. Every path returns null, so an ad reaches
     // the feed only through the listener.
     private fun adForPosition(position: Int): NativeAd? {
         if (adConfig.enabled &&
                 adPresenter.sessionExistsAndPremiumIsNotActive() &&
                 adConfig.screens.contains(SCREEN) &&
                 adConfig.fixedPosition == position) {
             // The listener runs later, when the ad is ready. It inserts the ad at position only
             // if the activity is still valid and the adapter holds at least that many items.
             adPresenter.requestNativeAd(placementTag = "hns", listener = {
                 if (isValid && adapter != null && (adapter!!.itemCount >= position)) {
                     adapter?.addAd(adPresenter.getNativeAd("hns")!!, position)
                 }
             })
        }
        return null
    }

    // region upselling related callbacks
    override fun onRemoveAds(item: NativeAd) {
        if (item != null) {
            Analytics.log(EventIn.Ad.TapRemoveAds(
                            being("screen", SCREEN)))
        }
        // Tapping remove ads opens the premium screen with an ad referrer and the remove-ads
        // feature text, whether or not the analytics event was logged.
        PremiumMembershipUtils.showPremiumMembershipScreen(this, prefs,
                AdReferrer("Ad tapRemove", "hnf"), R.string.settings_premium_feature_remove_ads)
    }

    // No follow status is known for feed members on this screen, so null is returned for every id.
    override fun getMemberFollowStatus(memberId: Long): Boolean? {
        return null
    }

    override fun onOnboardingClicked(objective: OnboardingObjectives.OnboardingObjective) { }

    /* follow/unfollow callbacks from the TimelineFeedAdapter are not used here */
    override fun onFollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) = Unit
    // Follow, unfollow and remove requests from feed rows are accepted and ignored; the profile's
    // own follow state is handled by GuyShowPresenter instead.
    override fun onUnfollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) = Unit
    override fun onRemoveMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) = Unit

    // Each shown ad is logged with its provider and the placement tag used for the request.
    override fun onAdShown(ad: NativeAd) {
        Analytics.log(
            EventIn.Ad.Shown(
                being(provider, ad.provider),
                being("unitId", "hns")))
    }
    // endregion upselling related callbacks

    class CommunityBadgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Badge rows hold an image and a name; both are bound in setCommunityBadges' inline
         * adapter.
         */
        val imageView: BezelImageView = itemView.findViewById(R.id.badgeImageView)
        val textView: TextView = itemView.findViewById(R.id.badgeTextView)
    }

    companion object {

        /**
         * This screen key is matched against adConfig.screens in adForPosition and logged with
         * remove-ads taps.
         */
        const val SCREEN = "social_profile"

        fun buildIntent(context: Context, member: FullMemberWrapper.FullMember, isOwnProfile: Boolean,
                        chatReferrerId: Long? = null): Intent {
            // This overload throws if member.id is null, then delegates to the id-based builder.
            return buildIntent(context, member.id!!, isOwnProfile, chatReferrerId)
        }

        fun buildIntent(context: Context, memberId: Long, isOwnProfile: Boolean,
                        chatReferrerId: Long? = null): Intent =
            Intent(context, GuyShowActivity::class.java).apply {
                // Keys are derived from the property references, matching the delegates that read
                // memberId, isOwnProfile and openedFromChat.
                putExtra(GuyShowActivity::memberId, memberId)
                putExtra(GuyShowActivity::isOwnProfile, isOwnProfile)
                putExtra(GuyShowActivity::openedFromChat, chatReferrerId ?: 0L)
            }

        /**
         * For example, a null name with age 30 formats the age string around an italic "no display
         * name" placeholder, parsed as HTML. A blank name with age 0 gives the plain placeholder,
         * "Sam" with age 0 gives "Sam", and "Sam" with age 30 gives the formatted name-and-age
         * string.
         */
        fun boundName(resources: Resources, displayName: String?, age: Int): CharSequence =
            when {
                (displayName == null || displayName.isBlank()) -> when {
                    age > 0 ->
                        HtmlCompat.fromHtml(resources.getString(R.string.profile_display_name_with_age,
                                "<i>${resources.getString(R.string.chat_no_display_name)}</i>", age))

                    else -> resources.getText(R.string.chat_no_display_name)
                }

                age > 0 -> resources.getString(R.string.profile_display_name_with_age, displayName, age)

                else -> displayName
            }

        /**
         * Only ONLINE and ACTIVE have an indicator; every other status maps to 0, which means no
         * drawable when passed to setCompoundDrawables.
         */
        @DrawableRes
        fun mapStatusIconToDrawableRes(statusIcon: StatusIcon): Int =
                when (statusIcon) {
                    StatusIcon.ONLINE -> R.drawable.status_indicator_online
                    StatusIcon.ACTIVE -> R.drawable.status_indicator_active
                    else -> 0
                }

        /**
         * Thresholds are 600 s for "recently", 3540 s for minutes, 82800 s for hours and 604800 s
         * for days; anything older reads offline. For example, 2700 s gives 45 minutes and 108000
         * s gives 1 day.
         */
        fun assembleLastOnlineTextAndStatus(resources: Resources, lastOnline: ZonedDateTime?, statusIcon: StatusIcon): String =
            lastOnline
                    ?.let {
                        val now = ZonedDateTime.now(ZoneOffset.UTC).toInstant().epochSecond
                        // Both instants are converted to UTC epoch seconds, so the difference does
                        // not depend on the zone lastOnline was given in. A future time gives a
                        // negative value and reads as "recently".
                        val then = lastOnline.withZoneSameInstant(ZoneOffset.UTC).toInstant().epochSecond
                        val secondsAgo = now - then

                        when {
                            secondsAgo < TimeUnit.MINUTES.toSeconds(10L) ->
                                resources.getString(R.string.profile_last_online_recently)

                            secondsAgo < TimeUnit.MINUTES.toSeconds(59L) -> {
                                // This branch covers 600 to 3539 s, so minutesAgo is 10 to 58.
                                val minutesAgo = TimeUnit.SECONDS.toMinutes(secondsAgo).toInt()
                                resources.getQuantityString(R.plurals.profile_last_online_minutes_ago, minutesAgo, minutesAgo)
                            }

                            secondsAgo < TimeUnit.HOURS.toSeconds(23L) -> {
                                // Between 3540 and 3599 s, toHours gives 0, so the value is
                                // clamped to 1 to avoid saying "0 hours".
                                val hoursAgo = TimeUnit.SECONDS.toHours(secondsAgo).toInt().coerceAtLeast(1)
                                resources.getQuantityString(R.plurals.profile_last_online_hours_ago, hoursAgo, hoursAgo)
                            }

                            secondsAgo < TimeUnit.DAYS.toSeconds(7L) -> {
                                // Between 82800 and 86399 s, toDays gives 0, so the value is
                                // likewise clamped to 1 day.
                                val daysAgo = TimeUnit.SECONDS.toDays(secondsAgo).toInt().coerceAtLeast(1)
                                resources.getQuantityString(R.plurals.profile_last_online_days_ago, daysAgo, daysAgo)
                            }

                            else -> resources.getString(R.string.profile_last_online_offline)
                        }
                    }
                    ?: when (statusIcon) {
                        // Without a last-online time, the status decides: ONLINE and ACTIVE read
                        // as recently, and every other status reads as offline.
                        StatusIcon.ONLINE, StatusIcon.ACTIVE -> resources.getString(R.string.profile_last_online_recently)

                        else -> resources.getString(R.string.profile_last_online_offline)
                    }
    }
}
