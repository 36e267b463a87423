/*
 * Shows a grid of members for one of several lists and connects its search bar, ad-visibility
 * analytics and applied-search display to a presenter that is built lazily on first use. The
 * presenter's current list id drives the screen name, the paywall config and the error message.
 * showAppliedSearchCriteria stores the criteria in the shared SearchButton object and updates both
 * the grid's search bar and the parent toolbar. A touch listener records where the search bar was
 * released, and the click listener that runs next passes that position and the touched child's id
 * to the presenter. buildWith stores the initial list id and action as fragment arguments.
 */
package com.rensavik.android.discover.guys.index

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rensavik.android.R
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.analytics.AnalyticsScrollHelper
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.features.home.discovery.DiscoverHubFragment
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.ScreenUtils
import com.rensavik.android.utils.findChildViewAt
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.widget.ForegroundAwareLinearLayout
import com.rensavik.android.widget.SearchBarLayout
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GuysGridFragment : MembersGridFragment(R.layout.fragment_discover_guys_grid), GuysGridView {

    /**
     * A singleton object, so this text and flag are shared by every instance of this fragment and
     * the last call to showAppliedSearchCriteria wins. The ellipsis is shown until the first call.
     */
    object SearchButton {
        var searchCriteriaText: CharSequence = "…"
        var isClearPossible: Boolean = false
    }

    /**
     * Built on first access, which must come after the fragment is attached because requireContext
     * throws otherwise. The BehaviorSubject is seeded with the initial list id, so the presenter's
     * subscribers get that id at once.
     */
    override val presenter: GuysGridPresenter by mainThreadLazy {
        GuysGridPresenter(
            this,
            router,
            BehaviorSubject.createDefault(initialMemberListId),
            requireContext()
        )
    }

    //region Lifecycle

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = requireView().findViewById(R.id.swipeRefreshLayout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.gridView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true while there is content above, so the bar is
                // marked scrolled whenever the list is not at its top.
                requireView().findViewById<SearchBarLayout>(R.id.gridSearchBarLayout)
                    ?.setScrolled(recyclerView.canScrollVertically(-1))
                requireView().findViewById<SearchBarLayout>(R.id.gridSearchBarLayout)?.visibility =
                    View.VISIBLE

                // Reports the ad cells still fully visible after a scroll
                GlobalScope.launch(Dispatchers.Main) {
                    // The coroutine runs after the current scroll callback, so the fragment may
                    // have paused or lost its view by then. Any NullPointerException from view!!
                    // is swallowed below.
                    try {
                        if (isValid && isResumed) {
                            val recyclerView = this@GuysGridFragment.view!!.findViewById<RecyclerView>(R.id.gridView)
                            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                            layoutManager?.let {
                                val firstVisibleItemPosition =
                                    layoutManager.findFirstCompletelyVisibleItemPosition()
                                val lastVisibleItemPosition =
                                    layoutManager.findLastCompletelyVisibleItemPosition()
                                // Either index is NO_POSITION when no item is fully visible; the
                                // report is skipped then.
                                if (firstVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                                    val adIdList = mutableListOf<Int>()
                                    // Collects adapter positions, not ad ids: if positions 3 to 6
                                    // are fully visible and only 4 holds a NativeAd, the list is
                                    // [4].
                                    for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                                        if (adapter.getItem(position) is NativeAd) {
                                            adIdList.add(position)
                                        }
                                    }
                                    analyticsScrollHelper.processRows(ArrayList(adIdList), "ad_tapremove")
                                }
                            }
                        }
                    } catch (npe: NullPointerException) {
                    }
                }

            }
        })
        // Moves the pull-to-refresh spinner's resting position to 64 dp below the top, converted
        // to pixels for this screen; start stays at 0 with no scaling.
        swipeRefreshLayout.setProgressViewOffset(
            false,
            0,
            ScreenUtils.convertDIPToPixels(requireContext(), 64)
        )

        // When launched with this action, search opens right away; there is no touch, so all three
        // origin values are null.
        if (initialAction == "com.rensavik.android.intent.action.ACTION_DISCOVER_SEARCH_GUYS") {
            presenter.onOpenSearchButtonClick(null, null, null)
        }
        // Routes the parent's toolbar clear button to the same presenter handler as the grid's own
        // clear button.
        parent?.onClearSearchButtonClick = { presenter.onClearSearchButtonClick() }
    }



    /**
     * Created with the fragment and shared by every ad report made from the scroll listener.
     */
    val analyticsScrollHelper = AnalyticsScrollHelper()
//endregion

    //region Members grid contract

    override fun getScreenName(): String {
        // Nearby and ExploreLocation are matched by type, the other three by equality; DynamicGrid
        // and any other id give "(unknown)".
        return when (presenter.currentMembersListId) {
            is MemberListId.Nearby -> "nearby"
            is MemberListId.ExploreLocation -> "explore"
            MemberListId.NewGuys -> "new_guys"
            MemberListId.WhoCheckedYouOut -> "who_checked_me_out"
            MemberListId.SuggestedGuys -> "suggested_guys"
            else -> "(unknown)"
        }
    }


    /**
     * Nearby, ExploreLocation and any unlisted id all use the guys config. The result is null
     * whenever the remote grid paywall config is null.
     */
    override val gridPaywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig?
        get() = when (presenter.currentMembersListId) {
            is MemberListId.Nearby -> FirebaseRemoteConfigHelper.gridPaywallsConfig?.guys
            is MemberListId.ExploreLocation -> FirebaseRemoteConfigHelper.gridPaywallsConfig?.guys
            MemberListId.NewGuys -> FirebaseRemoteConfigHelper.gridPaywallsConfig?.newGuys
            MemberListId.WhoCheckedYouOut -> FirebaseRemoteConfigHelper.gridPaywallsConfig?.whoCheckedMeOut
            is MemberListId.DynamicGrid -> FirebaseRemoteConfigHelper.gridPaywallsConfig?.dynamicGrid
            else -> FirebaseRemoteConfigHelper.gridPaywallsConfig?.guys
        }

    override val errorMessage: String get() =
        when (presenter.currentMembersListId) {
            is MemberListId.Nearby -> resources.getString(R.string.nearby_not_available)
            is MemberListId.ExploreLocation -> resources.getString(R.string.exploring_not_available)
            is MemberListId.NewGuys -> resources.getString(R.string.new_guys_not_available)
            is MemberListId.WhoCheckedYouOut -> resources.getString(R.string.viewed_me_not_available)
            is MemberListId.SuggestedGuys -> resources.getString(R.string.suggested_not_available)
            else -> resources.getString(R.string.general_not_available)
        }
    //endregion

    //region UI

    override fun setSelectedMemberListId(memberListId: MemberListId) {
        // The id is forwarded only when the parent fragment is a DiscoverHubFragment; otherwise
        // nothing happens.
        memberListId?.let {
            (parentFragment as? DiscoverHubFragment)?.setSelectedMemberListId(memberListId)
        }
    }

    /**
     * Keeps the parent's stored title and its toolbar text in step; does nothing when there is no
     * parent.
     */
    private fun setParentGuysTitle(text: String) {
        parent?.let {
            it.guysTitle = text
            it.setToolBarText(text)
        }
    }

    /**
     * Acts only for a DynamicGrid list, and writes the same title to the search text view and the
     * parent toolbar.
     */
    override fun updateDynamicGridSearchText() {
        (presenter.currentMembersListId as? MemberListId.DynamicGrid)?.let {
            this@GuysGridFragment.requireView().findViewById<TextView>(R.id.gridSearchTextView)?.text = DynamicGridTitles.get(it.grid)
            setParentGuysTitle(DynamicGridTitles[it.grid])
        }

    }

    /**
     * Set from the last ACTION_UP on the search bar and read by its click listener; null when no
     * touch was recorded or the touch was cancelled.
     */
    var openSearchFromX: Int? = null
    var openSearchFromY: Int? = null
    var openSearchFromViewId: Int? = null

    override fun showAppliedSearchCriteria(
        criteriaText: CharSequence,
        isClearPossible: Boolean,
        isAnyFilterEnabled: Boolean,
        isExploringTheWorld: Boolean
    ) {
        // Skips all view work when the fragment is no longer valid, because requireView below
        // would throw without a view.
        if (isValid) {
            SearchButton.searchCriteriaText = criteriaText
            SearchButton.isClearPossible = isClearPossible
            this@GuysGridFragment.requireView().findViewById<TextView>(R.id.gridSearchTextView).text = SearchButton.searchCriteriaText
            setParentGuysTitle(SearchButton.searchCriteriaText.toString())

            // Returns false so the event is not consumed and the click listener still fires.
            // ACTION_UP is handled before the click is dispatched, so the click gets this same
            // tap's screen position from rawX and rawY. The local x and y are used to find which
            // child of the layout was hit.
            this@GuysGridFragment.requireView().findViewById<ForegroundAwareLinearLayout>(R.id.gridSearchLayout).setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_UP -> {
                        openSearchFromX = event.rawX.toInt()
                        openSearchFromY = event.rawY.toInt()

                        openSearchFromViewId = findChildViewAt(
                            this@GuysGridFragment.requireView().findViewById<ViewGroup>(R.id.gridSearchLayout),
                            event.x.toInt(),
                            event.y.toInt()
                        )?.id
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        openSearchFromX = null
                        openSearchFromY = null
                        openSearchFromViewId = null
                    }
                }
                false
            }
            this@GuysGridFragment.requireView().findViewById<ForegroundAwareLinearLayout>(R.id.gridSearchLayout).setOnClickListener {
                presenter.onOpenSearchButtonClick(
                    openSearchFromX,
                    openSearchFromY,
                    openSearchFromViewId
                )
            }

            // The clear button is shown and wired only when clearing is possible, and is otherwise
            // removed from the layout with GONE.
            if (SearchButton.isClearPossible) {
                this@GuysGridFragment.requireView().findViewById<ImageButton>(R.id.gridSearchClearButton).visibility = View.VISIBLE
                this@GuysGridFragment.requireView().findViewById<ImageButton>(R.id.gridSearchClearButton).setOnClickListener {
                    presenter.onClearSearchButtonClick()
                }
            } else {
                this@GuysGridFragment.requireView().findViewById<ImageButton>(R.id.gridSearchClearButton).visibility = View.GONE
            }
            // The toolbar's clear button copies the visibility just given to the grid's clear
            // button.
            parent?.setToolBarClearButtonVisibility(this@GuysGridFragment.requireView().findViewById<ImageButton>(R.id.gridSearchClearButton).visibility)

            // Filter icon is orange when any filter is on and grey otherwise; the location icon is
            // orange while exploring the world.
            context?.let { context ->
                ImageViewCompat.setImageTintList(
                    this@GuysGridFragment.requireView().findViewById(R.id.gridSearchFiltersImageView),
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            if (isAnyFilterEnabled) R.color.hornet_gui_orange else R.color.hornet_dark_grey
                        )
                    )
                )
                ImageViewCompat.setImageTintList(
                    this@GuysGridFragment.requireView().findViewById(R.id.gridSearchLocationImageView),
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            if (isExploringTheWorld) R.color.hornet_gui_orange else R.color.hornet_dark_grey
                        )
                    )
                )
            }
        }
    }
    //endregion

    companion object {

        /**
         * Stores the list id as a Parcelable and the action, which may be null, under fixed keys
         * on a new fragment.
         */
        fun buildWith(
            initialMemberListId: MemberListId,
            initialAction: String?
        ): GuysGridFragment {
            return GuysGridFragment().apply {
                // A new fragment has no arguments, so a Bundle is created. Its capacity of 1 is
                // only a hint and it grows to hold both entries.
                if (arguments == null) {
                    arguments = Bundle(1)
                }
                arguments?.putParcelable("initialMemberListId", initialMemberListId)
                arguments?.putString("initialAction", initialAction)
            }
        }
    }
}
