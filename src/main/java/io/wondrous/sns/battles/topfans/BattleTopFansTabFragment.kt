/*
 * Shows a bottom sheet with two top-fans pages, one per battler, under tabs that show each
 * battler's name and diamond balance. Injected args seed the view model with both broadcaster ids
 * and choose the starting page. The view model's outputs then set the title's visibility and each
 * tab's balance. When a page change settles, the view model learns which side is current and the
 * tab indicator is recolored. Follow toggles from child fragments are forwarded to the view model.
 */
package io.wondrous.sns.battles.topfans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meetme.util.android.viewId
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.ModalBottomSheetFragment
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import javax.inject.Inject
import sns.live.navigator.SnsMiniProfileNavigator
import sns.battles.res.R

class BattleTopFansTabFragment : ModalBottomSheetFragment<BattleTopFansTabFragment>() {

    /**
     * Filled in by the tabs component. It supplies the battle id, both battlers' ids and names,
     * and which side to open first.
     */
    @Inject
    internal lateinit var args: TopFansTabsData

    @Inject
    @ViewModel
    internal lateinit var viewModel: BattleTopFansDiamondBalanceViewModel

    private val multiStateView: SnsMultiStateView by viewId(R.id.sns_battle_top_fans_tab_multi_state_view)
    private val viewPager: ViewPager2 by viewId(R.id.sns_battle_top_fans_tab_pages)
    private val tabLayout: TabLayout by viewId(R.id.sns_battle_top_fans_tabs)
    private val titleView: View by viewId(R.id.sns_battle_top_fans_title)
    /**
     * Indexed by pager position: entry 0 colors the left page's indicator and entry 1 the right.
     * It is lazy because requireContext only works once the fragment is attached.
     */
    private val tabIndicatorColors by lazy {
        intArrayOf(
            ContextCompat.getColor(this@BattleTopFansTabFragment.requireContext(),
                com.meetme.sparks.R.color.sparks_emotional_neutral_negative),
            ContextCompat.getColor(this@BattleTopFansTabFragment.requireContext(),
                com.meetme.sparks.R.color.sparks_emotional_positive))}
    override fun getDialogHeightInPercentage(): Float = 0.6f

    override fun createInjector(): SnsInjector<BattleTopFansTabFragment> {
        return SnsInjector { snsFragmentComponent().battleTopFansComponentTabsComponent().inject(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned onto the themed context, so views in the layout resolve their
        // attributes from this feature style.
        val snsTheme = SnsFeatureTheme(R.attr.snsBattleTopFansTabFragmentStyle,
            R.style.Sns_MultiStateView_BattleTopFansTab)
        val contextWrapped = snsTheme.wrap(requireContext())
        val wrappedInflater = inflater.cloneInContext(contextWrapped)
        return wrappedInflater.inflate(R.layout.sns_battle_top_fans_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel: BattleTopFansDiamondBalanceViewModel = viewModel
        val args = args
        // Both broadcaster ids reach the view model before any of its outputs are observed below.
        viewModel.leftNetworkUserIdSubject.onNext(args.leftBattlerData.broadcasterId)
        viewModel.rightNetworkUserIdSubject.onNext(args.rightBattlerData.broadcasterId)

        // The title is removed from layout (GONE), not just hidden, while the view model reports
        // an empty state.
        viewModel.isNotEmptyState.observe(viewLifecycleOwner) { isNotEmpty ->
            titleView.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        }

        // Setup pager with 2 pages
        val pagerAdapter = BattleTopFansPagerAdapter(this, args)
        viewPager.adapter = pagerAdapter
        // Acts only when scrolling reaches idle, that is, after a page change settles. It tells
        // the view model whether page 0 (left) is current and sets the matching indicator color.
        // Any position other than 0 or 1 leaves the color unchanged.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val pager = viewPager
                    val colors = tabIndicatorColors
                    val currentPos = pager.currentItem
                    viewModel.isCurrentTabLeft.onNext(currentPos == 0)
                    when (currentPos) {
                        0 -> tabLayout.setSelectedTabIndicatorColor(colors.get(0))
                        1 -> tabLayout.setSelectedTabIndicatorColor(colors.get(1))
                    }
                }
            }
        })
        viewPager.setCurrentItem(1)

        val tabLayout = this.tabLayout
        val pager = viewPager
        // The mediator builds one tab per adapter page and keeps tabs and pages in sync. The
        // strategy is empty because each tab gets a custom view further down.
        val tabLayoutMediator = TabLayoutMediator(tabLayout, pager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->

            })
        tabLayoutMediator.attach()
        // Example: isLeftBattler false gives position 1, so the right page opens and the indicator
        // takes tabIndicatorColors[1].
        val desiredPositionIsLeft = args.isLeftBattler
        val desiredItemPosition = if (desiredPositionIsLeft) 0 else 1
        viewPager.setCurrentItem(desiredItemPosition)

        val leftName = args.leftBattlerData.broadcasterFullName

        // Tab views are kept in page order so that the balance observers can update them by index.
        val tabViews = listOf(
            BattleTopFanTab(requireContext()).apply { updateName(leftName) },
            BattleTopFanTab(requireContext()).apply { updateName(args.rightBattlerData.broadcasterFullName) }
        )

        // Needs at least two views in the list. A tab that doesn't exist at position 0 or 1 is
        // skipped without error.
        fun TabLayout.setCustomTabs(tabs: List<View>) {
            val left = tabLayout.getTabAt(0)
            if (left != null) {
                left.customView = tabs[0]
            }
            val right = tabLayout.getTabAt(1)
            if (right != null) {
                right.customView = tabs[1]
            }
        }

        tabLayout.apply { setCustomTabs(tabViews) }
        // The starting page's indicator color is set directly here, in addition to the idle
        // callback.
        tabLayout.setSelectedTabIndicatorColor(tabIndicatorColors[desiredItemPosition])


        // Each side's balance goes only to the tab at that side's index: left is 0, right is 1.
        viewModel.leftUserDiamondsAmount.observe(viewLifecycleOwner) { balance ->
            tabViews[0].updateAmount(balance)
        }

        viewModel.rightUserDiamondsAmount.observe(viewLifecycleOwner) { balance ->
            tabViews[1].updateAmount(balance)
        }

        // Reports the starting side to the view model explicitly, whether or not a scroll callback
        // has already done so.
        viewModel.isCurrentTabLeft.onNext(desiredPositionIsLeft)

        // Disable swipe actions
        viewPager.isUserInputEnabled = false

        // The multi-state view goes straight to content, with pull-to-refresh and nested scrolling
        // turned off.
        multiStateView.enableRefreshing(false)
        multiStateView.enableNestedScroll(false)
        multiStateView.showContent()

        // A follow toggle from a child fragment (the mini profile) is pushed to the view model as
        // FollowData; a bundle without the status forwards nothing.
        childFragmentManager.setFragmentResultListener("sns.intent.action.TOGGLE_FOLLOW", viewLifecycleOwner, object : FragmentResultListener {
            override fun onFragmentResult(requestKey: String, result: Bundle) {
                val userFollowStatus = result.getParcelable<SnsMiniProfileNavigator.UserFollowStatus>(
                    "sns.intent.extra.userFollowStatusIntentResult"
                )
                if (userFollowStatus != null) {
                    viewModel.newFollowSubject.onNext(FollowData(userFollowStatus.userId, userFollowStatus.isFollowing))
                }
            }
        })

    }

    companion object
}
