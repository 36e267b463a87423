/*
 * Shows a bottom-sheet tools panel for a streamer: a menu list built from an inflated menu
 * resource, diamond and favorite stat labels, a top-fans strip and an optional level-progress
 * view. Injected dependencies feed a view model whose live data drive the UI: the profile fills
 * the stats and fans, the tools config toggles the block item and rebuilds the list, and an error
 * emission closes the sheet. Clicks on list items reach onItemClicked and clicks on stat views
 * reach onClick; most branches track an event with the bundle from getTrackingBundle and then open
 * another screen. showDialog adds an instance to a parent fragment only when none is found under
 * TAG.
 */
package io.wondrous.sns.livetools

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.net.MailTo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.Bundles
import com.meetme.util.android.EmailUtils
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.blockedusers.BlockedUsersActivity
import io.wondrous.sns.bouncers.BouncersActivity
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.followers.FavoritesTab
import io.wondrous.sns.fragment.SnsBottomSheetDialogDaggerFragment
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressActivity
import io.wondrous.sns.livetools.adapter.LiveToolsMenuListAdapter
import io.wondrous.sns.livetools.adapter.OnMenuItemClickListener
import io.wondrous.sns.livetools.adapter.ToolsMenuItem
import io.wondrous.sns.livetools.details.ProfileEditMyDetailsActivity
import io.wondrous.sns.socialmedia.SocialMediaActivity
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.BroadcastViewersFragment
import io.wondrous.sns.ui.MyDatesBottomSheetFragment
import io.wondrous.sns.ui.views.SnsStreamStatsView
import io.wondrous.sns.util.navigation.NavigationController

import java.text.NumberFormat

import javax.inject.Inject

import kotlin.math.roundToLong

import sns.common.ui.R

/**
 * Acts both as the click listener for the stat views and as the adapter's item listener, so both
 * click paths end in this class.
 */
class LiveToolsDialogFragment : SnsBottomSheetDialogDaggerFragment<LiveToolsDialogFragment>(), View.OnClickListener,
    OnMenuItemClickListener {
    @Inject
    lateinit var tracker: CompositeSnsTracker

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var navigationFactory: NavigationController.Factory

    /**
     * Assigned in onViewCreated before the toolsConfigData observer is registered; that observer
     * calls setItems on it, so the assignment must come first.
     */
    lateinit var adapter: LiveToolsMenuListAdapter

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var snsFeatures: SnsFeatures

    @Inject
    lateinit var featureTheme: SnsFeatureTheme

    /**
     * The lazy delegates below read injected fields, so navigationController and viewModel can
     * only be used after this injector has filled them.
     */
    override fun createInjector(): SnsInjector<LiveToolsDialogFragment> =
        SnsInjector<LiveToolsDialogFragment> { snsComponent().liveToolsComponent().inject(it) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first use, which happens only in the feedback and scheduled-show branches of
     * onItemClicked.
     */
    private val navigationController by lazy { navigationFactory.create(this) }

    /**
     * The factory is read when the view model is first accessed, which is in onCreate.
     */
    val viewModel by viewModels<LiveToolsViewModel> { viewModelFactory }

    private val imageLoaderOptions by lazy { LiveToolsTopFansView.OPTIONS }

    /**
     * Layered on top of featureTheme in onCreateView, so its menu style wins where both set the
     * same attribute.
     */
    private val menuTheme = SnsFeatureTheme(R.attr.snsSheetMenuStyle, R.style.Sns_MenuStyle, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // keep these sources observed while the dialog exists
        viewModel.liveConfig.observe(this) { }
        // The feedback branch of onItemClicked reads this value directly instead of observing it,
        // so a value must already be in place when the item is tapped.
        viewModel.feedbackDestination.observe(this) { }
        viewModel.socialsConfig.observe(this) { }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { }
            // A tap outside the sheet cancels it.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The feature theme wraps the base context first and the menu theme wraps that result, and
        // the inflater is cloned so every view in the layout gets both themes.
        val context = featureTheme.wrap(requireContext(), null)
        val wrappedContext = menuTheme.wrap(context, null)
        val wrappedInflater = inflater.cloneInContext(wrappedContext)
        return wrappedInflater.inflate(sns.core.R.layout.sns_fragment_streamer_tools, container, false)
    }

    /**
     * MenuBuilder is a restricted AppCompat API; the menu is only built to read its items and is
     * never shown itself.
     */
    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menu = MenuBuilder(requireContext())
        MenuInflater(requireContext()).inflate(sns.core.R.menu.sns_streamer_tools_menu, menu)
        // The first list uses the resource's default visibility for each item; the block item's
        // real visibility only applies once toolsConfigData emits.
        adapter = LiveToolsMenuListAdapter(menu.visibleItems.map {
            ToolsMenuItem(it)
        }, this)

        view.findViewById<RecyclerView>(sns.core.R.id.sns_menu_items_list).run {
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the
            // fragment's field is reached through the qualified this.
            adapter = this@LiveToolsDialogFragment.adapter
        }

        val topFansLabel = view.findViewById<View>(sns.core.R.id.sns_menu_top_fans_label)
        val topFansGroup = view.findViewById<View>(sns.core.R.id.sns_menu_top_fans_group)
        val topFansView = view.findViewById<LiveToolsTopFansView>(sns.core.R.id.sns_menu_top_fans_view)

        val progress = view.findViewById<View>(sns.core.R.id.sns_menu_content_progress_bar)
        val diamondsLabel = view.findViewById<SnsStreamStatsView>(sns.core.R.id.sns_menu_diamonds_count_label)
        val favoritesLabel = view.findViewById<SnsStreamStatsView>(sns.core.R.id.sns_menu_favorites_count_label)
        val levelsGroup = view.findViewById<View>(sns.core.R.id.sns_menu_levels_group)
        val levelView = view.findViewById<LiveToolsLevelProgressView>(sns.core.R.id.sns_menu_levels_view)
        // All four views share onClick, which tells them apart by view id.
        diamondsLabel.setOnClickListener(this)
        favoritesLabel.setOnClickListener(this)
        topFansLabel.setOnClickListener(this)
        levelView.setOnClickListener(this)

        viewModel.errorLoadingData.observe(viewLifecycleOwner) {
            // Any emission closes the sheet; the emitted value is ignored.
            dismiss()
        }

        viewModel.streamerProfile.observe(viewLifecycleOwner) { profile ->
            progress.visibility = View.GONE

            // Missing counts show as 0; the default-locale NumberFormat adds grouping, so 12345
            // shows as "12,345" in a US locale.
            diamondsLabel.setStatCount(NumberFormat.getInstance().format(profile.counts?.lifeTimeDiamonds ?: 0L))
            diamondsLabel.visibility = View.VISIBLE
            favoritesLabel.setStatCount(NumberFormat.getInstance().format(profile.counts?.totalFollowers ?: 0))
            favoritesLabel.visibility = View.VISIBLE

            topFansLabel.visibility = View.VISIBLE
            topFansGroup.visibility = View.VISIBLE
            topFansView.run {
                imageLoader = this@LiveToolsDialogFragment.imageLoader
                imageLoaderOptions = this@LiveToolsDialogFragment.imageLoaderOptions
                // The loader, options and size are set before setFans so the fans can be drawn
                // with them.
                imageSize = resources.getDimensionPixelSize(R.dimen.sns_top_fans_list_item_size)
            }

            // Only fans with a photo are added, in rank order, so the list holds 0 to 3 entries. A
            // missing first fan moves the second one into first place.
            // This version's profile carries its top fans as leaderboard items (no live flag).
            val fansList = ArrayList<TopFan>(4)
            profile.leaderboardItems.orEmpty().take(3).forEach { fan ->
                val photo = fan.user.profileImages.firstOrNull()?.square
                if (photo != null)
                    fansList.add(TopFan(photo, false))
            }
            // Called on every profile emission with a freshly built list, so earlier fans are not
            // kept.
            topFansView.setFans(fansList)
        }

        viewModel.toolsConfigData.observe(viewLifecycleOwner) {
            // The emitted config decides whether the block item is shown. Each emission rebuilds
            // the list from the same menu's visibleItems, replacing the adapter data wholesale.
            menu.findItem(sns.core.R.id.sns_menu_block)?.isVisible = it.isBlockUsersListEnabled
            // The same menu object is reused for every emission, so hiding the block item and
            // later showing it again both take effect on rebuild.
            adapter.setItems(menu.visibleItems.map { menuItem -> ToolsMenuItem(menuItem) })
        }

        // Checked once per view; with the feature off no observer is added and the level views
        // keep their layout visibility.
        if (snsFeatures.isActive(SnsFeature.LEVELS)) {
            viewModel.streamerLevel.observe(viewLifecycleOwner) { streamerLevel ->
                if (streamerLevel != null) {
                    levelView.setCurrentLevelName(streamerLevel.currentLevel.name)
                    levelView.setProgress(streamerLevel)
                    levelView.visibility = View.VISIBLE
                    levelsGroup.visibility = View.VISIBLE
                } else {
                    // A null level hides both the view and its group, so the level section
                    // disappears instead of showing stale data.
                    levelView.visibility = View.GONE
                    levelsGroup.visibility = View.GONE
                }
            }
        }
    }

    override fun onItemClicked(item: ToolsMenuItem) {
        // Ids not listed here are ignored without a tracking event.
        when (item.menuItem.itemId) {
            sns.core.R.id.sns_menu_bouncer -> {
                tracker.track(TrackingEvent.STREAMER_TOOLS_OPENED_BOUNCERS, getTrackingBundle())
                startActivity(Intent(requireContext(), BouncersActivity::class.java))
            }
            sns.core.R.id.sns_menu_block -> {
                tracker.track(TrackingEvent.STREAMER_TOOLS_OPENED_BLOCKED_USERS, getTrackingBundle())
                // If the config has not arrived yet, the tap only records the tracking event.
                viewModel.toolsConfigData.value?.also {
                    if (it.isBlockUsersListEnabled) {
                        startActivity(Intent(requireContext(), BlockedUsersActivity::class.java))
                    } else {
                        throw UnsupportedOperationException("Not implemented")
                    }
                }
            }
            sns.core.R.id.sns_menu_send_feedback -> {
                // Nothing opens unless the profile is loaded, its network user id is non-empty and
                // a feedback destination exists; this branch records no tracking event.
                viewModel.streamerProfile.value?.also { profile ->
                    if (profile.networkUserId.isNotEmpty()) {
                        viewModel.feedbackDestination.value?.also { feedbackEmail ->
                            if (!MailTo.isMailTo(feedbackEmail)) {
                                // Any destination that is not a mailto string is treated as a URL
                                // and opened as a web link.
                                navigationController.openWebLink(Uri.parse(feedbackEmail))
                            } else {
                                // For a mailto string only its recipient is used; if it has none,
                                // nothing is sent. The subject and body are built here from the
                                // app name, version and network user id.
                                MailTo.parse(feedbackEmail).to?.also { to ->
                                    EmailUtils.sendEmail(
                                        requireContext(),
                                        to,
                                        requireContext().getString(R.string.sns_feedback_email_subject, appSpecifics.appDefinition.appName),
                                        EmailUtils.constructFeedbackEmailBody(requireContext(),
                                            profile.networkUserId,
                                            appSpecifics.appDefinition.appVersion,
                                            appSpecifics.appDefinition.appName)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            sns.core.R.id.sns_menu_stream_history -> {
                tracker.track(TrackingEvent.STREAMER_TOOLS_OPENED_STREAM_HISTORY, getTrackingBundle())
                startActivity(appSpecifics.getStreamHistoryActivityIntent(requireContext()))
            }
            sns.core.R.id.sns_menu_social_media -> {
                // This branch and the ones below it open their screens without a tracking event.
                startActivity(Intent(requireContext(), SocialMediaActivity::class.java))
            }
            sns.core.R.id.sns_menu_schedule_show -> {
                navigationController.navigateToCreateScheduledShowsActivity(null)
            }
            sns.core.R.id.sns_menu_my_details -> {
                ProfileEditMyDetailsActivity.start(requireContext())
            }
            sns.core.R.id.sns_menu_my_dates -> {
                // Shown with this fragment's own fragment manager, not its child manager, so the
                // dates sheet sits beside this sheet.
                MyDatesBottomSheetFragment().show(requireFragmentManager(), "DatesFragment")
            }
        }
    }

    override fun onClick(view: View) {
        // Ids are those of the four views given this listener in onViewCreated.
        when (view.id) {
            sns.core.R.id.sns_menu_favorites_count_label -> {
                tracker.track(TrackingEvent.STREAMER_TOOLS_OPENED_FAVORITES, getTrackingBundle())
                startActivity(appSpecifics.getFavoritesActivityIntent(requireContext(), FavoritesTab.FOLLOWERS))
            }
            sns.core.R.id.sns_menu_diamonds_count_label -> {
                tracker.track(TrackingEvent.STREAMER_TOOLS_OPENED_DIAMONDS, getTrackingBundle())
                // The cash-reward navigation is delegated entirely to appSpecifics.
                appSpecifics.navigateToCashReward(requireContext())
            }
            sns.core.R.id.sns_menu_top_fans_label -> {
                tracker.track(TrackingEvent.STREAMER_TOOLS_OPENED_TOP_FANS, getTrackingBundle())
                // Before the profile loads, the tap is tracked but no fans list opens.
                viewModel.streamerProfile.value?.let {
                    BroadcastViewersFragment.newInstance(it.tmgUserId, "miniprofile_via_streamer_tools_top_fans",
                        2, 0L, 0L, null, false, false, false)
                        .show(requireFragmentManager(), "FansTabFragment")
                }
            }
            sns.core.R.id.sns_menu_levels_view -> {
                tracker.track(TrackingEvent.STREAMER_TOOLS_OPENED_STREAMER_LEVEL_PROGRESS, getTrackingBundle())
                val activityIntent = Intent(requireContext(), LevelStreamerProgressActivity::class.java)
                    .putExtra("extra.user_id", "me")
                startActivity(activityIntent)
            }
        }
    }

    fun getTrackingBundle(): Bundle {
        // Reads the latest profile without observing it; with no profile or a gender other than
        // male or female it returns an empty bundle, and FEMALE gives a bundle holding "gender"
        // mapped to "female".
        return when (viewModel.streamerProfile.value?.gender) {
            Gender.MALE -> Bundles.singleton("gender", "male")
            Gender.FEMALE -> Bundles.singleton("gender", "female")
            else -> Bundle.EMPTY
        }
    }

    companion object {
        private const val TAG = "LiveToolsDialogFragment"

        @JvmStatic
        fun showDialog(rootFragment: Fragment) {
            // Looks up the tag in the parent's child fragment manager, so each parent fragment
            // holds at most one sheet added through this method.
            val lifecycleFragment = rootFragment.childFragmentManager.findFragmentByTag(TAG)
            if (lifecycleFragment == null) {
                LiveToolsDialogFragment().show(rootFragment.childFragmentManager, TAG)
            }
        }
    }
}
