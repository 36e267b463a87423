/*
 * Reacts to values from the live feed tabs screen's view models through one observer class, whose
 * kind, fixed at construction, picks the branch that handles every emitted value. Each branch
 * casts the untyped value to the type it expects, so an instance must be registered only on a
 * source of the matching type, or the cast throws. Branches toggle fab, tab, marquee, live bonus
 * and preview views held by the fragment, and show dialogs through its fragment managers. Some
 * branches also forward values to subjects on the live bonus view model. The fragment's views and
 * view models must be set up before any observer receives a value.
 */
package io.wondrous.sns.feed2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.view.View

import androidx.lifecycle.Observer

import com.meetme.util.android.FabHelper
import com.meetme.util.android.FragmentBuilder
import com.meetme.util.android.Fragments
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.Views
import com.meetme.util.android.helper.InputHelper
import com.selvetor.sns.features.SnsFeature

import io.wondrous.sns.battles.nue.BattlesNueDialog
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.livebonus.LiveBonusAvailableDialog
import io.wondrous.sns.livebonus.ShowLiveBonusAvailableInfo
import io.wondrous.sns.livepreview.PreviewSizeMode
import io.wondrous.sns.livepreview.foryou.ForYouPreviewFragment
import io.wondrous.sns.model.UserWarningAcknowledgeData
import io.wondrous.sns.nextdate.marquee.NextDateTab
import io.wondrous.sns.ui.fragments.UserWarningDialogFragment
import io.wondrous.sns.views.NextGameContestantView

import java.util.Date

import sns.core.R

class LiveFeedTabsFragmentObserver(private val fragment: LiveFeedTabsFragment, private val kind: Int) :
        Observer<Any?> {
    /**
     * Kinds 0 to 18 have their own branches; any other kind falls to the last branch, which
     * expects a ToolsMenuVisibility.
     */
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> FabHelper.setVisible(fragment.mFabGoLiveButton, it as Boolean)
            1 -> {
                val isSearchVisible = it as Boolean
                val tagSearch: String = LiveFeedTabsFragment.TAG_FRAGMENT_SEARCH
                // Showing search restores the default bar backgrounds, passes 0 for every icon
                // color, and places StreamerSearchFragment in the overlay container under the
                // search tag.
                if (isSearchVisible) {
                    fragment.updateStatusAndActionBarsColors(fragment.mActionBarBackground, fragment.mStatusBarColor, 0,
                            fragment.mDefaultSystemUiVisibility) // default backgrounds
                    fragment.mFeedMenuView.updateIconColors(0, 0, 0)
                    val builder = FragmentBuilder.builder(fragment.context)
                    builder.parent(fragment)
                    builder.mChildFragment = StreamerSearchFragment()
                    builder.mTag = tagSearch
                    builder.findOrReplace(R.id.sns_feed_overlay_container)
                } else {
                    // Hiding acts only when the search fragment is present, so a false emitted
                    // before search was ever shown changes nothing except the subject update
                    // below.
                    if (Fragments.hasFragment(fragment.childFragmentManager, tagSearch)) {

                        // Only change colors when the next date feature is active
                        if (fragment.mFeatures.isActive(SnsFeature.NEXT_DATE) && fragment.mAppSpecifics.canChangeTopBarColors()) {
                            val currentTab = fragment.mPager.currentItem
                            // Guards against a pager index outside the adapter's tabs: with 3
                            // tabs, index 3 yields UNKNOWN, which is not NEXT_DATE, so the default
                            // colors are used.
                            val currentFeedTab: LiveFeedTab = if (currentTab in 0 until fragment.mAdapter.mTabs.size) fragment.mAdapter.getTab(
                                    currentTab) else LiveFeedTab.UNKNOWN
                            val isDateTabSelected: Boolean = currentFeedTab == LiveFeedTab.NEXT_DATE
                            // On the date tab the bars take the date tab color with system UI
                            // visibility 0 and the date title and icon colors; on other tabs they
                            // get the default drawable and visibility, with 0 for every title and
                            // icon color.
                            val actionBarBackgroundDrawable: Drawable = if (isDateTabSelected) ColorDrawable(
                                    fragment.mDateTabColor) else fragment.mActionBarBackground
                            val statusBarColor: Int = if (isDateTabSelected) fragment.mDateTabColor else fragment.mStatusBarColor
                            val systemUiVisibility: Int = if (isDateTabSelected) 0 else fragment.mDefaultSystemUiVisibility
                            val actionBarTitleColor: Int = if (isDateTabSelected) fragment.mDateActionBarTitleColor else 0
                            val searchIconColor: Int = if (isDateTabSelected) fragment.mDateTabSearchIconColor else 0
                            val scheduleIconColor: Int = if (isDateTabSelected) fragment.mDateTabScheduleIconColor else 0
                            val leaderboardIconColor: Int = if (isDateTabSelected) fragment.mDateTabLeaderboardIconColor else 0
                            fragment.updateStatusAndActionBarsColors(actionBarBackgroundDrawable, statusBarColor,
                                    actionBarTitleColor, systemUiVisibility)
                            fragment.mFeedMenuView.updateIconColors(searchIconColor, scheduleIconColor, leaderboardIconColor)
                        }
                        // The search fragment is removed by its tag only after the colors are
                        // restored, and then the soft keyboard is hidden.
                        Fragments.remove(fragment.childFragmentManager, fragment.childFragmentManager.findFragmentByTag(tagSearch))

                        InputHelper.hideSoftInput(fragment.activity)
                    }
                }
                // Published for both true and false, whether or not a search fragment was actually
                // removed.
                fragment.mLiveBonusViewModel.isSearchVisibleSubject.onNext(isSearchVisible)
            }
            2 -> {
                val tab = it as LiveFeedTab?
                val index = if (tab != null) fragment.mAdapter.mTabs.indexOf(tab) else 0
                // The pager is moved only when it is not already on the target page.
                if (fragment.mPager.currentItem != index) {
                    fragment.mPager.setCurrentItem(index)
                }
                tab?.let { fragment.mLiveBonusViewModel.liveFeedSelectedTabSubject.onNext(it) }
            }
            3 -> fragment.switchToTab(it as LiveFeedTab)
            4 -> if (it as Boolean) {
                val context = fragment.requireContext()
                val manager = fragment.requireFragmentManager()
                // The dialog appears only while the battles_nue_viewed flag read here is false;
                // savePreference is called with the same key before the dialog is shown.
                if (!context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE)
                                .getBoolean("battles_nue_viewed", false)) {
                    PreferenceHelper.savePreference(context, "battles_nue_viewed")
                    BattlesNueDialog().show(manager, "BattlesNueDialog")
                }
            }
            5 -> {
                val userWarnings = it as List<SnsUserWarning>?
                userWarnings?.forEach { userWarning ->
                    val acknowledgeData = UserWarningAcknowledgeData(
                            userWarning.warningId, userWarning.type,
                            userWarning.source, userWarning.referenceId
                    )
                    // Each warning gets its own dialog, tagged with its warning id so several can
                    // be open at once; a dialog that is not cancelable leaves only the accept and
                    // learn more buttons.
                    val builder: SimpleDialogFragment.Builder = UserWarningDialogFragment.Builder()
                    builder.setTitle(userWarning.title)
                    builder.setMessage(userWarning.body)
                    val config = builder.mConfig
                    config.positiveStringId = R.string.sns_accept_btn
                    config.negativeStringId = R.string.sns_learn_more_btn
                    config.cancelable = false
                    // The acknowledge data is attached under user.warning.acknowledge to the
                    // result intent returned by show, which is tied to the
                    // sns_request_user_warning request id.
                    builder.show(fragment.childFragmentManager, "UserWarningDialog:${userWarning.warningId}",
                                    R.id.sns_request_user_warning)
                            .resultIntent.putExtra("user.warning.acknowledge", acknowledgeData)
                }
            }
            // The date tab layout and its bottom border are shown or hidden together.
            6 -> fragment.mNextDateTabLayoutHolder.run {
                Views.setVisible(it as Boolean, tabLayout, dateTabBottomBorder)
            }
            // Selects the first date tab; nothing happens if the layout has no tabs.
            7 -> fragment.mNextDateTabLayoutHolder.tabLayout.getTabAt(0)?.select()
            8 -> {
                // The same suspension date fills two slots in the detail text: the locale's time
                // format and then its long date format.
                val date = it as Date
                val resources = fragment.resources
                val builder = SimpleDialogFragment.Builder()
                builder.setTitle(resources.getString(R.string.sns_broadcast_suspended_title))
                val context = fragment.requireContext()
                builder.setMessage(context.resources.getString(R.string.sns_broadcast_suspended_detail_time,
                        DateFormat.getTimeFormat(context).format(date),
                        DateFormat.getLongDateFormat(context).format(date)))
                val config = builder.mConfig
                // The negative button is labeled with the code of conduct string, and the dialog
                // is tied to the sns_request_to_view_conduct_code request id.
                config.negativeStringId = R.string.sns_broadcast_suspended_code_of_conduct
                config.positiveStringId = sns.common.ui.R.string.sns_btn_close
                config.cancelable = false
                builder.showNowIfMissing(fragment.childFragmentManager, "banned_dialog",
                        R.id.sns_request_to_view_conduct_code)
            }
            9 -> fragment.mLiveBonusViewModel.nextDateSelectedTabSubject.onNext(it as NextDateTab)
            10 -> {
                val visible = it as Boolean
                // Showing sets the container VISIBLE and then also shows it through FabHelper;
                // hiding sets it GONE directly.
                if (visible) {
                    fragment.mLiveBonusContainer.run {
                        setVisibility(View.VISIBLE)
                        FabHelper.setVisible(this, true)
                    }
                } else {
                    fragment.mLiveBonusContainer.setVisibility(View.GONE)
                }
                // The view model's mIsLiveBonusVisible always mirrors the value just applied to
                // the container.
                fragment.mViewModel.mIsLiveBonusVisible.value = visible
            }
            11 -> {
                val event = it as LiveDataEvent<ShowLiveBonusAvailableInfo>
                // A null from getContentIfNotHandled ends this branch without showing a dialog.
                val info = event.getContentIfNotHandled() ?: return
                val shouldShowProgressBar = info.showFirstTime
                val liveBonusDurationRequirement = info.requiredDurationMs
                val liveBonusCredits = info.credits

                val fm = fragment.childFragmentManager
                // If a dialog with this tag already exists in the child manager, no second one is
                // added.
                if (null != fm.findFragmentByTag("LiveBonusAvailableDialog")) {
                    return
                }
                val dialogFragment = LiveBonusAvailableDialog()
                // The arguments carry the first-time flag, the required duration in milliseconds
                // and the credit count.
                dialogFragment.arguments = Bundle().apply {
                    putBoolean("arg_live_bonus_with_progress_bar", shouldShowProgressBar)
                    putLong("arg_live_bonus_duration_requirement", liveBonusDurationRequirement)
                    putInt("arg_live_bonus_credits", liveBonusCredits)
                }
                dialogFragment.show(fm, "LiveBonusAvailableDialog")
            }
            12 -> {
                if (it as Boolean) {
                    // Playing also reveals the animation; stopping pauses it and uses INVISIBLE
                    // instead of GONE, so the view keeps its layout space.
                    fragment.mLiveBonusLottie.run {
                        playAnimation()
                        visibility = View.VISIBLE
                    }
                } else {
                    fragment.mLiveBonusLottie.run {
                        pauseAnimation()
                        visibility = View.INVISIBLE
                    }
                }
            }
            13 -> {
                // Only a null tab expands the app bar, with animation; a non-null tab leaves the
                // app bar as it is.
                if (it as LiveFeedTab? == null) {
                    fragment.mAppBarLayout.setExpanded(true, true, true)
                }
            }
            // Only an explicit false hides the tab container and disables swiping; both true and
            // null show the tabs and allow swiping.
            14 -> when (it as Boolean?) {
                false -> {
                    fragment.mTabLayoutContainer.visibility = View.GONE
                    fragment.mPager.setCanSwipe(false)
                }
                else -> {
                    fragment.mTabLayoutContainer.visibility = View.VISIBLE
                    fragment.mPager.setCanSwipe(true)
                }
            }
            15 -> {
                (it as AnnouncementsDisplay?)?.run {
                    val holder = fragment.mAnnouncementsHolder
                    val adapter = holder.mAdapter
                    // Only fill the marquee once
                    if (adapter.mItems.isEmpty() && announcements.isNotEmpty()) {
                        adapter.mOnItemClickedListener = { announcementTag, announcementText, position, modalAction ->
                            fragment.onAnnouncementClick(announcementTag,
                                announcementText,
                                position,
                                modalAction,
                                this)
                        }
                        adapter.mAutoPageInterval = autoPageInterval
                        var itemCount = adapter.itemCount
                        var size = announcements.size
                        adapter.mItems.addAll(announcements)
                        // itemCount is read before mItems grows. With itemCount 1, position 0 is
                        // notified first, then a range of size+1 starting at 2. With itemCount 3,
                        // the range of size starts at 2. With 0, it starts at 0.
                        if (itemCount == 1) {
                            adapter.notifyItemRangeInserted(0, 1)
                            itemCount++
                            size++
                        } else if (itemCount > 1) {
                            itemCount--
                        }
                        adapter.notifyItemRangeInserted(itemCount, size)
                        // The adapter is attached to the recycler view only after it has been
                        // filled and notified.
                        holder.mRecyclerView.adapter = adapter
                    }
                }
            }
            16 -> {
                // Only true shows the marquee; false or null hides it with GONE.
                when (it as Boolean?) {
                    true -> {
                        fragment.mAnnouncementsHolder.mRecyclerView.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.mAnnouncementsHolder.mRecyclerView.visibility = View.GONE
                    }
                }
            }
            17 -> {
                (it as Triple<Boolean, Boolean, PreviewSizeMode>).run {
                    // The triple is read as preview eligibility, For You access and the requested
                    // preview size.
                    val eligibleForPreviews = first
                    val canAccessForYou = second
                    val forYouPreviewSizeType = third
                    val displayMetrics: DisplayMetrics = fragment.context!!.resources.displayMetrics
                    // Tall screens are eligible as well
                    val isLongDevice: Boolean = displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels.toFloat() > 1.8f
                    // Previews require eligibility, plus either For You access or a long screen.
                    val isEligible = eligibleForPreviews && (canAccessForYou || isLongDevice)
                    val holder = fragment.mForYouPreviewStreamsLayoutHolder
                    val fragmentManager = fragment.childFragmentManager
                    val previewTag = "fragments:forYouPreview"
                    if (isEligible) {
                        // Screens that don't allow the long preview size are capped at MID,
                        // whatever size was requested.
                        val previewSizeMode: PreviewSizeMode = if (!ForYouPreviewFragment.allowLongPreviewSizeForScreen(holder.parent.context)) {
                            PreviewSizeMode.MID
                        } else {
                            forYouPreviewSizeType
                        }
                        val livePreview = holder.livePreview
                        livePreview.initViewForYou(previewSizeMode)
                        // The preview view is set to its loading state before the fragment is
                        // resumed or created.
                        livePreview.setViewerContentStateForYou(NextGameContestantView.ContentState.LOADING, null)
                        (fragmentManager.findFragmentByTag(previewTag) as ForYouPreviewFragment?)?.resumeBroadcasts()
                        livePreview.visibility = View.VISIBLE
                        // A new preview fragment is committed only when none exists or the
                        // existing one is detached, and it replaces whatever is in
                        // sns_live_preview.
                        val existing = fragmentManager.findFragmentByTag(previewTag)
                        if (existing == null || existing.isDetached) {
                            fragmentManager.beginTransaction()
                                    .replace(R.id.sns_live_preview, ForYouPreviewFragment(), previewTag)
                                    .commit()
                        }
                    } else {
                        (fragmentManager.findFragmentByTag(previewTag) as ForYouPreviewFragment?)?.pauseBroadcasts()
                        // When previews are not eligible, the existing fragment is paused rather
                        // than removed, so a later eligible value can resume it.
                        holder.livePreview.visibility = View.GONE
                    }
                }
            }
            18 -> FabHelper.setVisible(fragment.mFabFiltersButton, it as Boolean)
            else -> FabHelper.setVisible(fragment.mFabToolsButton, (it as ToolsMenuVisibility).visibility)
        }
    }
}
