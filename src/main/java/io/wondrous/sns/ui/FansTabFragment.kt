/*
 * Shows a user's diamond stats as a tabbed pager inside a multi-state view, with a header that
 * explains diamonds. onCreate turns the fragment arguments into a FansTabModel and pushes it into
 * the view model. onViewCreated waits for the view model's in-stream leaderboard info before
 * building the pager adapter. With more than one page, it themes each tab and wires the info
 * dialog, diamond count and content-state observers. Refreshes re-send the latest model, diamond
 * events update the stream tab's stats view, and activity results go to the adapter's current
 * page.
 */
package io.wondrous.sns.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.meetme.util.Strings
import com.meetme.util.android.Bundles
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fans.FansTabModel
import io.wondrous.sns.fans.FansTabOptionalBroadcastModel
import io.wondrous.sns.fans.FansTabViewModel
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.ui.adapters.FansPagerAdapter
import io.wondrous.sns.ui.views.SnsStreamFansStatsView
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.SnsTheme
import javax.inject.Inject
import sns.core.R

class FansTabFragment : SnsDaggerFragment<FansTabFragment>() {

    /**
     * Switches between the loading, error and content screens; only driven by contentState when
     * the pager has more than one page.
     */
    private lateinit var mMultiStateView: SnsMultiStateView
    /**
     * Holds the tab layout and the explain button; hidden when the pager has a single page.
     */
    lateinit var mDiamondInfoViewersHeaderView: SnsDiamondInfoViewersHeaderView
    private lateinit var mViewPager: ViewPager
    val mDiamondsCounts = HashMap<Int, Int>(3)

    /**
     * Null until the first leaderboard info arrives, and replaced on each later emission;
     * updateDiamonds and onActivityResult do nothing while it is null.
     */
    var mPagerAdapter: FansPagerAdapter? = null
    private lateinit var mViewModel: FansTabViewModel

    /**
     * Must be injected before onCreate, which dereferences it with !!.
     */
    @JvmField
    @Inject
    internal var mViewModelFactory: ViewModelProvider.Factory? = null
    @JvmField
    @Inject
    internal var mConfigRepository: ConfigRepository? = null
    @Inject
    lateinit var mAppSpecifics: SnsAppSpecifics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, mViewModelFactory!!).get(FansTabViewModel::class.java)
        // requireArguments throws without arguments, and a missing tmg_user_id throws on !!; a
        // stat of -1 marks it as absent, so week -1 with all-time 120 still emits a model.
        requireArguments().let {
            val userId = it.getString("tmg_user_id")!!
            val weekRecord = it.getLong("this_week_stat", -1)
            val allRecord = it.getLong("all_time_stat", -1)
            val broadcastId = it.getString("broadcast_id")
            // Skip when neither stat is available
            if (weekRecord < 0 && allRecord < 0) return

            // reloadModel later re-sends the latest value held by this subject, so nothing is
            // reloaded if this line was skipped.
            mViewModel.modelSubject.onNext(FansTabModel(userId, allRecord, weekRecord, broadcastId))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; onViewCreated looks up the child views.
        return inflater.inflate(R.layout.sns_fragment_fans_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val userId: String? = args.getString("tmg_user_id")
        // Bundle.getString with a default also returns the default when the stored value is null,
        // so a null followSource from newInstance becomes the default here.
        val followSource: String = args.getString("follow_source", "miniprofile_via_streamer_profile_top_fans")
        val initialPage = args.getInt("initial_tab", 2)

        // Set once the info dialog, diamonds and content state observers are wired for this view.
        var observersWired = false
        mMultiStateView = view.findViewById(R.id.sns_fans_tab_multi_state_view)
        // The pull gesture is off, but the refresh listener still re-sends the model, and the
        // error screens' buttons call refresh().
        mMultiStateView.enableRefreshing(false)
        mMultiStateView.enableNestedScroll(false)
        mMultiStateView.setOnRefreshListener { reloadModel() }

        mDiamondInfoViewersHeaderView = view.findViewById(R.id.diamond_info_header)
        mViewPager = view.findViewById(R.id.sns_fans_view_pager)

        mAppSpecifics.getEconomyManager()
        val broadcastId = args.getString("broadcast_id")
        val hasBroadcastId = !Strings.isEmpty(broadcastId)

        // Runs on every emission; each one builds a fresh adapter and re-themes the tabs.
        mViewModel.inStreamLeaderboardInfo.observe(viewLifecycleOwner, Observer { inStreamLeaderboardInfo ->
            val showLeaderboard = !hasBroadcastId || inStreamLeaderboardInfo.isLeaderboardEnabled
            val adapter = FansPagerAdapter(
                childFragmentManager,
                userId!!,
                followSource,
                showLeaderboard,
                broadcastId,
                inStreamLeaderboardInfo.isGiftsEnabled,
                args.getBoolean("is_broadcasting"),
                args.getBoolean("isOnEndScreen"),
                args.getBoolean("isBouncer"))
            mPagerAdapter = adapter
            mViewPager.adapter = adapter
            // ViewPager clamps this to the page count, so the default 2 with only two pages
            // selects page 1.
            mViewPager.currentItem = initialPage
            // Stops listeners from piling up across emissions; the tab layout re-adds its own
            // listener in setupWithViewPager below.
            mViewPager.clearOnPageChangeListeners()
            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    if (mViewPager.currentItem != position) {
                        mViewPager.currentItem = position
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // The header tabs and the content-state, diamond and info-dialog observers are wired
            // only for multiple pages, the observers once per view. A single page skips loading
            // states entirely.
            if (adapter.count > 1) {
                val headerView = mDiamondInfoViewersHeaderView
                val tabLayout = headerView.mTabLayout
                headerView.mExplain.setOnClickListener { showDiamondsInfo() }
                // Creates one tab per adapter page, so getTabAt below is non-null for each
                // position under count.
                tabLayout.setupWithViewPager(mViewPager)
                val pagerAdapter = mViewPager.adapter
                if (pagerAdapter is FansPagerAdapter) {
                    for (position in 0 until pagerAdapter.count) {
                        val tab = tabLayout.getTabAt(position)!!
                        val context = headerView.context
                        // Every tab gets a stats view themed for its period
                        val styleAttr = when (position) {
                            pagerAdapter.streamPosition -> R.attr.snsBroadcastDiamondStreamStatsStyle
                            pagerAdapter.weekPosition -> R.attr.snsWeekDiamondStreamStatsStyle
                            pagerAdapter.allPosition -> R.attr.snsLifetimeDiamondStreamStatsStyle
                            else -> throw IndexOutOfBoundsException(
                                "Position $position is outside count ${pagerAdapter.count}")
                        }
                        // Resolves the style attribute against the current theme and wraps the
                        // context in that style, so each stats view reads its own look.
                        val themedContext = SnsTheme.create(context,
                            SnsTheme.resolveAttribute(context, styleAttr).resourceId)
                        tab.customView = SnsStreamFansStatsView(themedContext)
                    }
                }
                if (!observersWired) {
                    observersWired = true
                    // Fed by showDiamondsInfoSubject, which the explain button triggers through
                    // showDiamondsInfo.
                    mViewModel.showDiamondsInfo.observe(viewLifecycleOwner) { info -> showInfoDialog(info) }
                    mViewModel.diamonds.observe(viewLifecycleOwner, Observer { event -> updateDiamonds(event) })
                    mViewModel.contentState.observe(viewLifecycleOwner) { state ->
                        when (state) {
                            // Any other state leaves the current screen as it is.
                            ContentState.LOADING -> mMultiStateView.showLoading()
                            ContentState.ERROR_NO_CONNECTION -> {
                                mMultiStateView.showErrorNetwork()
                                // Both error screens retry through the same refresh path as the
                                // refresh listener.
                                mMultiStateView.setActionBtnOnClickListener { mMultiStateView.refresh() }
                            }
                            ContentState.ERROR -> {
                                mMultiStateView.showErrorGeneric()
                                mMultiStateView.setActionBtnOnClickListener { mMultiStateView.refresh() }
                            }
                            ContentState.CONTENT -> mMultiStateView.showContent()
                            else -> {}
                        }
                    }
                }
            } else {
                // A single page never observes contentState, so content is shown at once.
                mMultiStateView.showContent()
                mDiamondInfoViewersHeaderView.visibility = View.GONE
            }
        })
    }

    /** Re-emits the current model so its data gets loaded again. */
    private fun reloadModel() {
        val modelSubject = mViewModel.modelSubject
        // Null when onCreate returned early because both stats were negative, so the refresh then
        // does nothing.
        val value = modelSubject.value
        if (value != null) {
            // Sends a new instance carrying the same fields rather than the held one.
            modelSubject.onNext(FansTabModel(value.userId, value.allRecord, value.weekRecord, value.broadcastId))
        }
    }

    private fun showDiamondsInfo() {
        // The answer comes back through the showDiamondsInfo LiveData, which calls showInfoDialog.
        mViewModel.showDiamondsInfoSubject.onNext(Unit)
    }

    /**
     * Explains diamonds: where they come from (gifts) and, where cash-out is on, what they are
     * worth to the streamer.
     */
    private fun showInfoDialog(info: FansTabViewModel.ShowDiamondsInfo) {
        val context = requireContext()
        // takeIf yields null for disabled parts, and listOfNotNull drops them; with gifts on and
        // cash-out off, the dialog shows two paragraphs split by a blank line.
        val message = listOfNotNull(
            context.getString(R.string.sns_fans_diamonds_info_message),
            context.getString(R.string.sns_fans_diamonds_info_gifts).takeIf { info.giftsEnabled },
            context.getString(R.string.sns_fans_diamonds_info_cashout).takeIf { info.cashoutEnabled }
        ).joinToString("\n\n")
        ModalBuilder(context).apply {
            title = context.getString(R.string.sns_fans_diamonds_info_title)
            this.message = message
            positiveBtn = context.getString(sns.common.ui.R.string.sns_btn_ok)
        }.build().show(childFragmentManager, null)
    }

    /**
     * A null event leaves the shown count in place; otherwise the stream tab shows the broadcast's
     * diamonds.
     */
    private fun updateDiamonds(event: FansTabOptionalBroadcastModel?) {
        // This version's model carries the broadcast's diamonds (0 without a broadcast).
        val diamonds = event?.broadcastDiamonds ?: return

        // No adapter yet means no tabs to update.
        val streamPosition = mPagerAdapter?.streamPosition ?: return
        // Null when the tab or its custom view is missing, or the view is of another type; then
        // the count is left unchanged.
        val statsView = mDiamondInfoViewersHeaderView.mTabLayout.getTabAt(streamPosition)?.customView
            as? SnsStreamFansStatsView
        statsView?.setStatCount(diamonds)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the adapter's current page fragment.
        mPagerAdapter?.run {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {

        /**
         * Writes the same keys that onCreate and onViewCreated read; null followSource and
         * broadcastId are stored as null.
         */
        @JvmStatic
        fun newInstance(
            @TmgUserId tmgUserId: String,
            followSource: String?,
            initialTab: Int,
            allTimeStat: Long,
            thisWeekStat: Long,
            broadcastId: String?,
            isBroadcasting: Boolean,
            isOnEndScreen: Boolean,
            isBouncer: Boolean
        ): FansTabFragment {
            val fragment = FansTabFragment()
            val builder = Bundles.Builder()
            val bundle = builder.bundle
            bundle.putString("tmg_user_id", tmgUserId)
            bundle.putString("follow_source", followSource)
            bundle.putInt("initial_tab", initialTab)
            bundle.putLong("all_time_stat", allTimeStat)
            bundle.putLong("this_week_stat", thisWeekStat)
            bundle.putString("broadcast_id", broadcastId)
            bundle.putBoolean("is_broadcasting", isBroadcasting)
            bundle.putBoolean("isOnEndScreen", isOnEndScreen)
            bundle.putBoolean("isBouncer", isBouncer)
            fragment.arguments = builder.build()
            return fragment
        }
    }

    /**
     * Injects this fragment's fields from the SNS component.
     */
    override fun createInjector() = SnsInjector<FansTabFragment> {
        snsComponent().inject(it)
    }
}
