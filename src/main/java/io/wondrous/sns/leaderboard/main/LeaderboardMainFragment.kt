/*
 * Hosts the leaderboard screen. It inflates one layout, binds the streams of
 * LeaderboardMainViewModel to a type spinner, a row of slice chips, a weekly reset banner and a
 * card showing the viewer's own rank, and places the child list fragment for the selected type
 * into R.id.content. User choices go back to the view model through its userSelectedType and
 * userSelectedSlice subjects, and the view model's selectedType emission decides which child is
 * shown. Each attached LeaderboardFragment child gets a callback that recolours the app bar.
 * Injection must run in onCreate, and every view must be looked up in onViewCreated before the
 * observers there touch it.
 */
package io.wondrous.sns.leaderboard.main

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.meetme.util.android.Fragments
import com.meetme.util.android.OnFragmentReselectedListener
import com.meetme.util.time.DayOfWeek
import com.squareup.phrase.Phrase
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.data.model.SnsPillType
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.formater.LeaderboardWeeklyResetFormatter
import io.wondrous.sns.leaderboard.fragment.LeaderboardContestsFragment
import io.wondrous.sns.leaderboard.fragment.LeaderboardFragment
import io.wondrous.sns.leaderboard.fragment.LeaderboardProperties
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel.LeaderCardState
import io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel.ResetAnnouncementState
import io.wondrous.sns.leaderboard.tracking.LeaderboardsTracker
import io.wondrous.sns.leaderboard.views.SnsLeaderboardItemView
import io.wondrous.sns.leaderboard.views.SnsLeaderboardSelfPositionItemView
import io.wondrous.sns.util.toSuffix
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.setVisible
import javax.inject.Inject
import sns.core.R
import sns.option.toOption

class LeaderboardMainFragment : SnsFragment(), OnFragmentReselectedListener {

    companion object {
        /**
         * Puts the args into a one-entry Bundle under the key "fragment:args:data". Calling it
         * with no argument stores a default LeaderboardMainFragmentArgs.
         */
        fun newInstance(args: LeaderboardMainFragmentArgs = LeaderboardMainFragmentArgs()) =
            LeaderboardMainFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable("fragment:args:data", args)
                }
            }
    }

    /**
     * Reports the screen as opened once per onCreate, and is flushed in every onStop.
     */
    @Inject
    internal lateinit var leaderboardsTracker: LeaderboardsTracker

    @Inject
    internal lateinit var snsImageLoader: SnsImageLoader

    /**
     * Supplies isLiveNowNavigateToStream to the LeaderboardProperties of every child fragment
     * built in the selectedType observer.
     */
    @Inject
    internal lateinit var leaderboardArgs: LeaderboardMainFragmentArgs

    /**
     * Source of every stream observed in onViewCreated. The spinner listener and the slice click
     * listener push into its subjects.
     */
    @Inject
    @ViewModel
    internal lateinit var leaderboardMainViewModel: LeaderboardMainViewModel

    /**
     * Created in onCreate. Here only its context is used, to resolve the weekday and template
     * strings for the reset banner.
     */
    private lateinit var leaderboardWeeklyResetFormatter: LeaderboardWeeklyResetFormatter
    /**
     * Backs the type spinner. Its selectedPosition is kept equal to the spinner's selection, both
     * when the code selects an item and when the user picks one.
     */
    private lateinit var leaderboardTypeAdapter: LeaderboardTypeAdapter

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var leaderboardSelfPositionItemView: SnsLeaderboardSelfPositionItemView
    private lateinit var leaderboardSelfPositionContainerView: MaterialCardView
    private lateinit var weeklyResetTextView: TextView
    private lateinit var leaderboardsSpinner: Spinner
    private lateinit var globalEmptyView: View
    /**
     * Nullable copy of appBarLayout for the child callback. The callback reads it with a safe
     * call, so a colour reported before onViewCreated is dropped instead of failing on an
     * uninitialised lateinit.
     */
    private var localAppBarLayout: AppBarLayout? = null

    private lateinit var sliceRecyclerView: RecyclerView
    private lateinit var sliceAdapter: LeaderboardSliceAdapter

    /**
     * Runs for every child fragment, but acts only on LeaderboardFragment children. It installs a
     * delegate that paints the app bar with the winner colour. If the child's internalCallback
     * already has a style, it then calls updateWinnerBackgroundColor on that callback with the
     * style's winnerBgColor.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is LeaderboardFragment) {
            val callback: LeaderboardFragment.Callback = object : LeaderboardFragment.Callback {
                override fun updateWinnerBackgroundColor(color: Int) {
                    localAppBarLayout?.setBackgroundColor(color)
                }
            }
            childFragment.internalCallback.apply {
                delegate = callback
                style?.let { style ->
                    updateWinnerBackgroundColor(style.winnerBgColor)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields exist before any base-class
        // code runs. The base class gets null instead of the saved state, so child fragments are
        // not restored from it. The content child is rebuilt when selectedType emits.
        fragmentComponent().leaderboardMainComponent().inject(this)
        super.onCreate(null)

        leaderboardsTracker.onLeaderboardsOpened()
        // Needs a context, so it is created here and not at construction.
        leaderboardWeeklyResetFormatter = LeaderboardWeeklyResetFormatter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.sns_leaderboard_main, container, false)

    override fun onStop() {
        super.onStop()
        // Sends the tracker's pending events each time the screen stops.
        leaderboardsTracker.flush()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        appBarLayout = view.findViewById(R.id.sns_leaderboard_appbar)
        // Gives the child callback a reference it can test for null.
        localAppBarLayout = appBarLayout

        leaderboardSelfPositionItemView = view.findViewById(R.id.snsLeaderboardCurrentPositionItem)
        leaderboardSelfPositionContainerView = view.findViewById(R.id.snsLeaderboardCurrentPositionContainer)

        weeklyResetTextView = view.findViewById(R.id.sns_leaderboard_weekly_reset)
        leaderboardsSpinner = view.findViewById(R.id.sns_leaderboard_type_spinner)
        globalEmptyView = view.findViewById(R.id.sns_leaderboard_global_empty_view)

        leaderboardTypeAdapter = LeaderboardTypeAdapter(requireContext(), snsImageLoader)
        leaderboardsSpinner.adapter = leaderboardTypeAdapter

        sliceRecyclerView = view.findViewById(R.id.sns_leaderboard_slices)
        // The list does not join nested scrolling with the collapsing app bar.
        sliceRecyclerView.isNestedScrollingEnabled = false
        sliceAdapter = LeaderboardSliceAdapter(
            object : LeaderboardSliceAdapter.SliceClickListener {
                override fun onSliceClicked(slice: LeaderboardSlice) {
                    leaderboardMainViewModel.userSelectedSlice.onNext(slice)
                }
            }
        )
        // Must be called before the adapter is attached at the adapter assignment below, because
        // RecyclerView rejects a stable-id change once the adapter has observers.
        sliceAdapter.setHasStableIds(true)

        sliceRecyclerView.apply {
            // Chips wrap in rows, spaced to the edges. The availableSlices observer may later
            // switch this to SPACE_EVENLY.
            layoutManager =
                FlexboxLayoutManager(this@LeaderboardMainFragment.context, FlexDirection.ROW).apply {
                    justifyContent = JustifyContent.SPACE_BETWEEN
                }
            // The list does not save or restore its own state. Its contents come only from the
            // view model streams.
            setSaveEnabled(false)
            adapter = sliceAdapter
        }

        // The emission pairs a list that may hold nulls with an optional selected item. Null
        // entries are dropped before use.
        leaderboardMainViewModel.spinnerTypeItems.observe { items ->
            val spinnerItems: List<LeaderboardSpinnerItem> = items.first.filterNotNull()
            val selected: LeaderboardSpinnerItem? = items.second.orNull()

            leaderboardTypeAdapter.items = spinnerItems

            val spinnerParent: View? =
                this@LeaderboardMainFragment.view?.findViewById(R.id.sns_leaderboard_spinner_parent)
            // With zero or one type there is nothing to choose, so the spinner area is hidden. The
            // item listener is installed only in the other branch, so in this case the spinner has
            // no listener yet.
            if (spinnerItems.size <= 1) {
                spinnerParent?.visibility = View.GONE
            } else {
                if (selected != null) {
                    // If the selected item is not among spinnerItems, indexOf gives -1, and that
                    // value is passed on unchanged.
                    val newSelectedIndex: Int = spinnerItems.indexOf(selected)
                    // The listener is detached while the code sets the selection, so the
                    // programmatic choice is not reported back as a user pick through
                    // userSelectedType. It is then reattached.
                    leaderboardsSpinner.onItemSelectedListener = null
                    leaderboardTypeAdapter.selectedPosition = newSelectedIndex
                    leaderboardsSpinner.setSelection(newSelectedIndex)
                    leaderboardsSpinner.onItemSelectedListener = spinnerOnItemSelectedListener
                }
                spinnerParent?.visibility = View.VISIBLE

                // Keeps the left, right and bottom margins and sets the top margin to zero while
                // the spinner is visible. For example, margins 16, 8, 16, 4 become 16, 0, 16, 4.
                // Nothing here puts the top margin back.
                val start: Int = (sliceRecyclerView.getLayoutParams() as? MarginLayoutParams)?.leftMargin ?: 0
                val end: Int = (sliceRecyclerView.getLayoutParams() as? MarginLayoutParams)?.rightMargin ?: 0
                val bottom: Int = (sliceRecyclerView.getLayoutParams() as? MarginLayoutParams)?.bottomMargin ?: 0
                (sliceRecyclerView.getLayoutParams() as? MarginLayoutParams)?.let {
                    it.setMargins(start, 0, end, bottom)
                    sliceRecyclerView.setLayoutParams(it)
                }
            }
        }

        // Each type switch resets the app bar to transparent. The new child can then recolour it
        // through the onAttachFragment callback.
        leaderboardMainViewModel.selectedType.observe { option ->
            appBarLayout.setBackgroundColor(Color.TRANSPARENT)

            globalEmptyView.visibility = View.GONE

            val selectedItem: LeaderboardSpinnerItem? = option.orNull()
            // An empty selection shows the global empty view and removes whatever child sits in
            // R.id.content.
            if (selectedItem == null) {
                globalEmptyView.visibility = View.VISIBLE
                val manager: FragmentManager = childFragmentManager
                Fragments.remove(manager, manager.findFragmentById(R.id.content))
            } else {
                val fragment: Fragment
                when (selectedItem) {
                    is LeaderboardSpinnerItem.Global -> {
                        val properties = LeaderboardProperties(
                            leaderboardArgs.isLiveNowNavigateToStream
                        )
                        // Maps each SnsLeaderboardType to its own fragment subclass. Every branch
                        // gets the same arguments from createArgs(properties).
                        val globalFragment: Fragment = when (selectedItem.leaderboardType) {
                            SnsLeaderboardType.POPULAR -> LeaderboardMostPopularFragment().apply {
                                arguments = LeaderboardFragment.createArgs(properties)
                            }
                            SnsLeaderboardType.DIAMONDS -> LeaderboardTopDiamondsFragment().apply {
                                arguments = LeaderboardFragment.createArgs(properties)
                            }
                            SnsLeaderboardType.BATTLE_WINS -> LeaderboardBattleWinsFragment().apply {
                                arguments = LeaderboardFragment.createArgs(properties)
                            }
                            SnsLeaderboardType.BATTLE_BUSTS -> LeaderboardBattleBustsFragment().apply {
                                arguments = LeaderboardFragment.createArgs(properties)
                            }
                            SnsLeaderboardType.BATTLE_SNIPES -> LeaderboardBattleSnipesFragment().apply {
                                arguments = LeaderboardFragment.createArgs(properties)
                            }
                            SnsLeaderboardType.NETWORK_DIAMONDS -> LeaderboardNetworkFragment().apply {
                                arguments = LeaderboardFragment.createArgs(properties)
                            }
                        }
                        fragment = globalFragment
                    }
                    is LeaderboardSpinnerItem.Contest -> {
                        // Unlike the global case, contest properties also carry whether the viewer
                        // clicked the banner.
                        val properties = LeaderboardProperties(
                            leaderboardArgs.isLiveNowNavigateToStream,
                            selectedItem.isBannerClickedByViewer,
                        )
                        // The contest id travels to the child as a parcelable under
                        // "leaderboard_type", added on top of the common arguments.
                        val leaderboardType = LeaderboardType.Contest(selectedItem.snsContest.id)
                        val contestFragment = LeaderboardContestsFragment()
                        contestFragment.arguments = LeaderboardFragment.createArgs(properties).apply {
                            putParcelable("leaderboard_type", leaderboardType)
                        }
                        fragment = contestFragment
                    }
                    else -> error("Could not select item: $selectedItem")
                }
                // replace swaps out any previous child. Attaching the new child runs
                // onAttachFragment, which installs the colour callback again.
                val manager: FragmentManager = childFragmentManager
                Fragments.commit(
                    manager.beginTransaction()
                        .replace(R.id.content, fragment, null)
                )
            }
        }

        // Only the highlighted slice changes, but the whole adapter is rebound.
        leaderboardMainViewModel.selectedSlice.observe { slice ->
            sliceAdapter.selectedSlice = slice
            sliceAdapter.notifyDataSetChanged()
        }

        // If there are no more slices than LeaderboardSlice has constants, the chips are spread
        // evenly. Nothing in this code switches the layout back to SPACE_BETWEEN.
        leaderboardMainViewModel.availableSlices.observe { slices ->
            sliceAdapter.setItems(slices)
            if (slices.size <= LeaderboardSlice.values().size) {
                (sliceRecyclerView.layoutManager as? FlexboxLayoutManager)
                    ?.justifyContent = JustifyContent.SPACE_EVENLY
            }
        }

        leaderboardMainViewModel.showSlices.observe { shouldShow ->
            sliceRecyclerView.setVisible(shouldShow)
        }

        // Any state other than Show hides the banner.
        leaderboardMainViewModel.showResetAnnouncement.observe { state ->
            if (state is ResetAnnouncementState.Show) {
                val context = leaderboardWeeklyResetFormatter.context
                // Maps the weekday to a string resource. That string is inserted into the template
                // at its day_of_week key.
                val dayOfWeekRes: Int = when (state.dayOfWeek) {
                    DayOfWeek.MONDAY -> R.string.monday
                    DayOfWeek.TUESDAY -> R.string.tuesday
                    DayOfWeek.WEDNESDAY -> R.string.wednesday
                    DayOfWeek.THURSDAY -> R.string.thursday
                    DayOfWeek.FRIDAY -> R.string.friday
                    DayOfWeek.SATURDAY -> R.string.saturday
                    DayOfWeek.SUNDAY -> R.string.sunday
                }
                weeklyResetTextView.text = Phrase.from(context.resources, R.string.sns_leaderboard_weekly_reset_template)
                    .put("day_of_week", context.getString(dayOfWeekRes))
                    .format()
                weeklyResetTextView.visibility = View.VISIBLE
            } else {
                weeklyResetTextView.visibility = View.GONE
            }
        }

        leaderboardMainViewModel.selfUser.observe { state ->
            when (state) {
                is LeaderCardState.Hide -> {
                    // The Hide state hides only the item view. The container card's background is
                    // left as it was.
                    leaderboardSelfPositionItemView.visibility = View.GONE
                }
                is LeaderCardState.Show -> {
                    val item = state.item
                    // GradientDrawable needs at least two colours. A one-colour list is doubled,
                    // for example [c] becomes [c, c], giving a solid fill. A list of two or more
                    // colours, or an empty list, is passed on unchanged.
                    val styleColours: List<Int> = item.itemStyle.tertiaryColors.let {
                        if (it.size == 1) {
                            it + it
                        } else {
                            it
                        }
                    }
                    leaderboardSelfPositionContainerView.background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        styleColours.toIntArray()
                    ).apply {
                        // Matches the card's corner radius so the gradient follows the rounded
                        // corners.
                        cornerRadius = leaderboardSelfPositionContainerView.radius
                    }

                    val snsLeaderboardUserDetails: SnsUserDetails =
                        item.userDetails
                    leaderboardSelfPositionItemView.setUserName(
                        snsLeaderboardUserDetails.fullName
                    )

                    leaderboardSelfPositionItemView.setUserDetails(
                        Users.formatUserLocation(item.userDetails)
                    )

                    val avatarUrl: String? =
                        snsLeaderboardUserDetails.profilePicSquare
                    val userImageView: ImageView =
                        leaderboardSelfPositionItemView.userImageView

                    // A null or empty avatar URL falls back to the round empty-avatar drawable.
                    if (avatarUrl == null || avatarUrl.isEmpty()) {
                        snsImageLoader.loadImage(
                            userImageView,
                            sns.common.ui.R.drawable.sns_empty_avatar_round
                        )
                    } else {
                        snsImageLoader.loadImage(
                            avatarUrl,
                            userImageView,
                            SnsLeaderboardItemView.USER_IMAGE_OPTIONS
                        )
                    }

                    leaderboardSelfPositionItemView.setUserEarnings(item.earnings)
                    leaderboardSelfPositionItemView.setFollowed(item.isFollowed)

                    val topStreamer = snsLeaderboardUserDetails.isTopStreamer
                    val topGifter = snsLeaderboardUserDetails.isTopGifter
                    leaderboardSelfPositionItemView.userTopStreamerImageView.visibility =
                        if (topStreamer) View.VISIBLE else View.GONE
                    leaderboardSelfPositionItemView.userTopGifterImageView.visibility =
                        if (topGifter) View.VISIBLE else View.GONE

                    // The badge tier is applied only for top gifters. Others keep whatever badge
                    // style the view already has.
                    if (snsLeaderboardUserDetails.isTopGifter) {
                        leaderboardSelfPositionItemView.setTopGifterBadgeStyle(
                            snsLeaderboardUserDetails.badgeTier
                        )
                    }

                    leaderboardSelfPositionItemView.setStyle(item.itemStyle)

                    // item.position is zero-based, so the displayed rank is one higher. For
                    // example, position 0 shows the gold cup, and position 9 shows 10 formatted by
                    // toSuffix.
                    val position = item.position + 1
                    val sweetSpot = item.isSweetSpot
                    val positionImageView = leaderboardSelfPositionItemView.positionImageView
                    val positionTextView = leaderboardSelfPositionItemView.positionTextView
                    when (position) {
                        1 -> {
                            leaderboardSelfPositionItemView.showTrophyView(
                                R.drawable.sns_ic_top_gold_cup,
                                R.drawable.sns_leaderboard_gold_bg
                            )
                        }
                        2 -> {
                            leaderboardSelfPositionItemView.showTrophyView(
                                R.drawable.sns_ic_top_silver_cup,
                                R.drawable.sns_leaderboard_silver_bg
                            )
                        }
                        3 -> {
                            leaderboardSelfPositionItemView.showTrophyView(
                                R.drawable.sns_ic_top_bronze_cup,
                                R.drawable.sns_leaderboard_bronze_bg
                            )
                        }
                        else -> {
                            // Ranks 4 and below hide the trophy background and show the ranked
                            // text instead.
                            leaderboardSelfPositionItemView.trophyIconBg.visibility = View.GONE
                            positionTextView.text = position.toLong().toSuffix(
                                leaderboardSelfPositionItemView.context
                            )
                            positionTextView.visibility = View.VISIBLE

                            // In the sweet spot, the text loses its background and the sweet-spot
                            // image is shown. Otherwise the normal position background returns and
                            // the image is hidden.
                            if (sweetSpot) {
                                positionTextView.background = null
                                positionImageView.setImageDrawable(
                                    leaderboardSelfPositionItemView.sweetSpotDrawable
                                )
                                positionImageView.visibility = View.VISIBLE
                            } else {
                                positionTextView.background =
                                    leaderboardSelfPositionItemView.positionBackground
                                positionImageView.visibility = View.GONE
                            }
                        }
                    }
                    leaderboardSelfPositionItemView.setCloseIconView(sns.common.ui.R.drawable.ic_bc_close)
                    leaderboardSelfPositionItemView.visibility = View.VISIBLE

                    // The earnings pill depends on the spinner item. Global items use that item's
                    // own background and icon resources. Contest items branch on the pill type of
                    // the item.
                    val spinnerItem = state.spinnerItem
                    if (spinnerItem is LeaderboardSpinnerItem.Global) {
                        leaderboardSelfPositionItemView.setUserEarningsDrawable(
                            spinnerItem.imageBackgroundResourceId,
                            spinnerItem.imageResourceId
                        )
                    } else if (spinnerItem is LeaderboardSpinnerItem.Contest) {
                        // Requires the item to be a LeaderboardItem.Contest whenever the spinner
                        // item is a Contest, because the cast is unchecked.
                        when (item.run { (this as LeaderboardItem.Contest).pillType }) {
                            SnsPillType.XP -> {
                                // For XP, the earnings text written by setUserEarnings is
                                // overwritten with the contest format: the formatted earnings plus
                                // the XP label.
                                leaderboardSelfPositionItemView.userEarningsTextView.text =
                                    leaderboardSelfPositionItemView.resources.getString(
                                        R.string.sns_contest_user_earnings_format,
                                        leaderboardSelfPositionItemView.formatter.format(item.earnings),
                                        getString(R.string.sns_xp)
                                    )
                                // Passes 0 as the icon resource, so only the colour is given.
                                leaderboardSelfPositionItemView.setUserEarningsDrawable(
                                    R.color.sns_xp_pill_color,
                                    0
                                )
                            }
                            SnsPillType.UNIQUE_GIFTER -> {
                                leaderboardSelfPositionItemView.setUserEarningsDrawable(
                                    R.color.sns_uniques_gifter_view_color,
                                    0
                                )
                            }
                            SnsPillType.DIAMONDS -> {
                                leaderboardSelfPositionItemView.setUserEarningsDrawable(
                                    R.color.sns_diamond_count_view_color,
                                    R.drawable.sns_ic_list_diamond_white,
                                )
                            }
                            SnsPillType.SUBSCRIBERS -> {
                                leaderboardSelfPositionItemView.setUserEarningsDrawable(
                                    R.color.sns_subscription_pill_color,
                                    sns.live.subs.res.R.drawable.sns_ic_live_subscription_12dp,
                                )
                            }
                            else -> leaderboardSelfPositionItemView.setUserEarningsDrawable(
                                R.color.sns_diamond_count_view_color,
                                0
                            )
                        }
                    }
                }
            }
        }

        // Sets whether the location line on the self-position card is visible.
        leaderboardMainViewModel.showLocationLabelConfig.observe { show ->
            leaderboardSelfPositionItemView.setUserDetailsVisible(show)
        }
    }

    /**
     * May be called before the fragment is added. In that case it returns early, before
     * childFragmentManager or any view is used.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (!isAdded) {
            return
        }

        val content = childFragmentManager.findFragmentById(R.id.content)
        // When the screen becomes visible with a content child already added, the app bar is fully
        // expanded without animation.
        if (isVisibleToUser && content != null && content.isAdded) {
            appBarLayout.setExpanded(true, false)
        }
    }

    /**
     * Installed only from the spinnerTypeItems observer, after the programmatic selection. It
     * records the user's position in the adapter and pushes the chosen item, wrapped as an option,
     * into the view model.
     */
    private val spinnerOnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            leaderboardTypeAdapter.selectedPosition = position
            val item: LeaderboardSpinnerItem = leaderboardTypeAdapter.items[position]
            leaderboardMainViewModel.userSelectedType.onNext(item.toOption())
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Ignore
        }
    }
}
