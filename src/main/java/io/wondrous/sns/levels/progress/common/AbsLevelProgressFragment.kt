/*
 * Drives the shared level-progress UI by binding the view model's LiveData streams to a points
 * label, a segmented progress bar, a row of level-group tabs and a rewards grid. Dependencies come
 * from the subclass's injector, and injection runs before super.onCreate so the injected fields
 * are set for every later callback. Tab selections flow back to the view model through
 * selectedLevelGroupSubject, while each userLevelGroups update rebuilds the tabs and reselects the
 * chosen group. Inside a DialogFragment, an inline info button replaces the options menu, and
 * errors dismiss the dialog instead of finishing the activity.
 */
package io.wondrous.sns.levels.progress.common

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.androidx.lifecycle.observeDistinct
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.levels.info.LevelInfoNavigator
import io.wondrous.sns.levels.progress.LevelRewardsAdapter
import io.wondrous.sns.levels.progress.UserLevelGroup
import io.wondrous.sns.theme.SnsThemedFragment
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.ui.adapters.TextViewRecyclerAdapter
import io.wondrous.sns.util.fragments.tabs.OnTabSelectedListenerStub
import javax.inject.Inject
import sns.core.R
import sns.vip.view.SnsSegmentedProgressView

abstract class AbsLevelProgressFragment<T> : SnsThemedFragment(), SnsInjectable<T> {

    /**
     * The injector is built lazily from createInjector() on first access, which normally happens
     * in onCreate.
     */
    override var injector: SnsInjector<T> by Delegates.UnsafeLazyImpl { createInjector() }

    @Inject
    lateinit var navigator: LevelInfoNavigator

    @ViewModel
    @Inject
    lateinit var viewModel: LevelProgressViewModel

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var pointsFormatter: LevelProgressPointsFormatter

    @Inject
    lateinit var tracker: CompositeSnsTracker

    lateinit var groupTabView: TabLayout

    abstract fun createInjector(): SnsInjector<T>

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The cast is unchecked, so a subclass must itself be the T that its injector expects, or
        // injection can fail at runtime.
        @Suppress("UNCHECKED_CAST")
        injector.inject(this as (T & Any))
        super.onCreate(savedInstanceState)

        // If this is not embedded in a Dialog, lets show the info action.
        setHasOptionsMenu(parentFragment !is DialogFragment)
    }

    /**
     * This is only reached when setHasOptionsMenu(true) was set, which means the fragment is not
     * inside a DialogFragment.
     */
    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sns_levels_progress_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the info item is handled here; every other item goes to the default handling.
        if (item.itemId == R.id.menu_info) {
            navigateToInfo()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This is open so subclasses can redirect the info action; both the menu item and the inline
     * button call it.
     */
    open fun navigateToInfo() {
        navigator.navigateToLevelInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val levelInfoButton = view.findViewById<View>(R.id.sns_level_info_button)
        // The inline button is the dialog-mode counterpart of the options menu, so exactly one of
        // the two is shown.
        levelInfoButton.visibility =
            if (parentFragment is DialogFragment) View.VISIBLE else View.GONE
        levelInfoButton.setOnClickListener { navigateToInfo() }
        val nextLevelProgressTextView =
            view.findViewById<TextView>(R.id.sns_level_indicator_points_to_next_level)
        val currentPointsTextView = view.findViewById<TextView>(R.id.sns_level_points)
        val progressBarView = view.findViewById<SnsSegmentedProgressView>(R.id.sns_level_progress_bar)
        val startColor = ContextCompat.getColor(
            requireContext(),
            R.color.sns_tools_menu_streamer_progress_bar_start
        )
        val endColor =
            ContextCompat.getColor(requireContext(), R.color.sns_tools_menu_streamer_progress_bar_end)
        // The bar uses a single segment that shades from startColor to endColor.
        progressBarView.setSegments(listOf(SnsSegmentedProgressView.Segment(startColor, endColor, 0)))

        // Tabs for level groups.
        groupTabView = view.findViewById(R.id.sns_level_groups)
        val rewardsAdapter = LevelRewardsAdapter(imageLoader)
        val rewardsHeaderAdapter =
            TextViewRecyclerAdapter(R.layout.sns_level_rewards_header, R.id.sns_level_rewards_header)
        // The header adapter is added first, so the rewards header occupies the top position and
        // the reward items follow it.
        val adapter = RecyclerMergeAdapter()
        adapter.add(rewardsHeaderAdapter)
        adapter.add(rewardsAdapter)
        val rewardsListView = view.findViewById<RecyclerView>(R.id.sns_level_group_rewards_list)
        rewardsListView.adapter = adapter
        (rewardsListView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Each position's span size comes from the merged adapter; the cast above assumes
                // the layout gives this list a GridLayoutManager, and it throws otherwise.
                override fun getSpanSize(position: Int): Int {
                    return adapter.getSpanSize(position)
                }
            }

        /*
         * Setup the group tab view. We forward tab selections to the view model.
         * We initialize the rest of the tab views when we receive the level groups update.
         */
        groupTabView.addOnTabSelectedListener(object : OnTabSelectedListenerStub() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab is tagged with its LevelGroup when it is built below, so this cast
                // holds for all tabs created in this fragment.
                val levelGroup = tab.tag as LevelGroup
                viewModel.selectedLevelGroupSubject.onNext(levelGroup)
            }
        })
        // A cause of TemporarilyUnavailableException shows the maintenance message, and anything
        // else shows the generic error. Because dismiss() returns Unit rather than null, the ?:
        // branch that finishes the activity runs only when the parent is not a DialogFragment.
        viewModel.onError.observe(viewLifecycleOwner) { error: Throwable ->
            val resId =
                if (error.cause is TemporarilyUnavailableException) sns.common.ui.R.string.sns_maintenance_message else sns.common.ui.R.string.sns_error_unexpected
            tracker.trackException(error)
            longToast(resId)
            (parentFragment as? DialogFragment)?.dismiss()
                ?: requireActivity().finish()
        }
        viewModel.pointsToNextLevelVisibility.observe(viewLifecycleOwner) { visibility: Int ->
            nextLevelProgressTextView.visibility = visibility
        }
        // The first value is a point count passed through pointsFormatter, and the second is
        // inserted into the string unchanged.
        viewModel.pointsToNextLevelPair.observe(viewLifecycleOwner) { (first, second): Pair<Long, String> ->
            nextLevelProgressTextView.text =
                getString(
                    R.string.sns_viewer_points_to_next_level,
                    pointsFormatter.format(first),
                    second
                )
        }
        viewModel.currentPoints.observe(viewLifecycleOwner) { points: Long ->
            currentPointsTextView.text = pointsFormatter.format(points)
        }
        viewModel.userLevel.observe(viewLifecycleOwner) { progress ->
            progressBarView.progress = progress
        }

        // When user level groups arrive, (re)create all the group views.
        viewModel.userLevelGroups.observeDistinct(
            viewLifecycleOwner
        ) { (first, second): Pair<List<UserLevelGroup>, LevelGroup> ->
            groupTabView.removeAllTabs()
            // Each group becomes a tab tagged with its LevelGroup, and locked groups are drawn at
            // half opacity.
            for (group in first) {
                val tabCustomView = createTabCustomView(groupTabView, group)
                val levelGroup = group.levelGroup
                tabCustomView.alpha = if (group.isUnlocked) 1.0f else 0.5f
                // Adding a tab to an empty TabLayout selects it, so the listener sends the first
                // group to the view model before the posted selection below runs.
                groupTabView.addTab(
                    groupTabView.newTab()
                        .setTag(levelGroup)
                        .setCustomView(tabCustomView)
                        .setText(levelGroup.name)
                )
            }
            groupTabView.tabCount.let { numGroups ->
                when {
                    // The cases are checked in order. For example, with a 100 px badge on a 1080
                    // px wide screen, 3 tabs are fixed and centred, 5 tabs (500 < 1080) are fixed
                    // and fill the width, and 11 tabs (1100 >= 1080) become scrollable.
                    numGroups <= 3 -> {
                        // If we have 3 groups (or less) then center them in fixed tabs.
                        groupTabView.tabMode = TabLayout.MODE_FIXED
                        groupTabView.tabGravity = TabLayout.GRAVITY_CENTER
                    }
                    (groupTabView.resources.getDimensionPixelSize(
                        R.dimen.sns_levels_badge_size_medium
                    ) * numGroups) >= groupTabView.resources.displayMetrics.widthPixels -> {
                        // We can't fit all group views in a single screen width, so switch to scrollable tabs.
                        groupTabView.tabMode = TabLayout.MODE_SCROLLABLE
                    }
                    else -> {
                        // We can fit all into a single screen width, so enforce filled layout.
                        groupTabView.tabMode = TabLayout.MODE_FIXED
                        groupTabView.tabGravity = TabLayout.GRAVITY_FILL
                    }
                }
            }

            // Find the tab of the selected level group and select it once laid out.
            var selectedTab: TabLayout.Tab? = null
            // This is a linear search by tag equality; if no tab matches, selectedTab stays null
            // and no selection is made.
            for (i in 0 until groupTabView.tabCount) {
                val tab = groupTabView.getTabAt(i)
                if (tab != null && tab.tag == second) {
                    selectedTab = tab
                    break
                }
            }
            // The selection is posted so it happens after the tabs are laid out; selecting a tab
            // fires the listener, which sends the group back to the view model.
            groupTabView.post { selectedTab?.select() }
        }
        // This text goes into the header row at the top of the merged rewards list.
        viewModel.selectedLevelGroupRewardsText.observe(viewLifecycleOwner) { text: String ->
            rewardsHeaderAdapter.text = text
        }
        // Replacing the list hands the new rewards to the adapter below the header.
        viewModel.rewardsForSelectedLevelGroup.observe(viewLifecycleOwner) { newRewardItems ->
            rewardsAdapter.rewards = newRewardItems
        }
    }

    /**
     * Create a tab view using the given tab layout and level group.
     *
     * @param parent the parent tab layout
     * @param group  the level group to display
     * @return a tab view layout
     */
    abstract fun createTabCustomView(parent: TabLayout, group: UserLevelGroup): View
}
