/*
 * Hosts a tabbed ViewPager of follower and following pages and puts a custom search view into the
 * host activity's action bar, which the child pages drive through the search callbacks below.
 * Follow counts live on the pager adapter, are restored from saved state, and are fetched again
 * from FollowRepository whenever a child page reports a change. Injection in onAttach must run
 * before onCreate uses the tracker. onCreateView installs the search view before onViewCreated
 * builds the pager. onDestroy drops the adapter and disposes pending count requests.
 */
package io.wondrous.sns.followers

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.appcompat.queryTextChanges

import com.meetme.utils.rxjava.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.FollowRepository
import io.wondrous.sns.data.model.SnsFollowCounts
import io.wondrous.sns.di.Injector
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.views.SnsSearchView

import javax.inject.Inject

import sns.core.R

/**
 * The fragment itself is passed to FollowersPagerAdapter, so pages can report count changes and
 * use the shared action-bar search view.
 */
class FavoritesFragment : SnsFragment(), FollowingFragment.OnCountsChangedListener, FollowingSearchCallbacks {

    companion object {
        /**
         * Holds a FavoritesTab whose ordinal becomes the initial pager index.
         */
        private const val ARG_TAB_TO_OPEN = "FavoritesFragment:args:tabToOpen"

        /**
         * The follower and following counts are saved under these keys so a recreated fragment can
         * show them before any new fetch.
         */
        private const val STATE_FOLLOWER_COUNT = "FavoritesFragment:state:followersCount"
        private const val STATE_FOLLOWING_COUNT = "FavoritesFragment:state:followingCount"
    }

    @Inject
    lateinit var followRepository: FollowRepository

    @Inject
    lateinit var tracker: CompositeSnsTracker

    /**
     * Collects every count subscription made by onCountsChanged so onDestroy can cancel them
     * together.
     */
    private val disposable = CompositeDisposable()
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Nullable because it exists only from onViewCreated until onDestroy; callers use safe calls
     * so a late count result after destroy does nothing.
     */
    private var pagerAdapter: FollowersPagerAdapter? = null

    /**
     * Throws if the fragment is detached or the host is not an AppCompatActivity.
     */
    val actionBar: ActionBar?
        get() = (requireActivity() as AppCompatActivity).supportActionBar

    /**
     * Null until onCreateView installs the custom view, or if the custom view is not an
     * SnsSearchView.
     */
    val searchView: SnsSearchView?
        get() = actionBar?.customView as? SnsSearchView

    override fun isSearchViewVisible(): Boolean = searchView?.visibility == View.VISIBLE

    /**
     * Null when there is no search view; otherwise the observable emits the current text first,
     * then each change.
     */
    override fun searchViewQueryTextChanges(): InitialValueObservable<CharSequence>? =
        searchView?.let { it.searchView.queryTextChanges() }

    override fun setSearchViewHint(hint: String) {
        searchView?.setSearchHint(hint)
    }

    /**
     * Does nothing unless both the action bar and the search view exist.
     */
    override fun showSearchView() {
        val actionBar = actionBar
        val searchView = searchView
        if (actionBar != null && searchView != null) {
            searchView.showSearchMode(false)

            // Rebuilds the options menu so it matches search mode; the search close listener
            // undoes these steps when search closes.
            requireActivity().invalidateOptionsMenu()

            actionBar.setDisplayHomeAsUpEnabled(false)
            // Hiding the up button and title leaves the toolbar's width to the search field.
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the fields are set before onCreate reads tracker.
        Injector.get(context).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation from saved state.
        tracker.track(TrackingEvent.LIVE_FOLLOWING)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val actionBar = actionBar

        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true)
            // Inflating with the container supplies layout params without attaching the view
            // there.
            actionBar.setCustomView(inflater.inflate(R.layout.sns_search_view, container, false))
            searchView?.let { searchView ->
                val layoutParams = searchView.layoutParams as Toolbar.LayoutParams
                // The cast assumes the action bar draws its custom view inside a Toolbar.
                val toolbar = searchView.parent as Toolbar
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Stays hidden until the hint icon calls showSearchView.
                searchView.visibility = View.GONE
                searchView.layoutParams = layoutParams
                searchView.setOnSearchHintIconClickListener { showSearchView() }
                // Closing the search restores the title and up button that showSearchView hid.
                searchView.setOnSearchCloseClickListener {
                    val bar = this.actionBar
                    val search = this.searchView
                    if (bar != null && search != null) {
                        search.hideSearchMode(false)
                        requireActivity().invalidateOptionsMenu()
                        bar.setDisplayHomeAsUpEnabled(true)
                        bar.setDisplayShowTitleEnabled(true)
                    }
                    // False lets SearchView still run its default close handling.
                    false
                }
                // Removing the toolbar's content insets lets the MATCH_PARENT search view reach
                // both edges.
                toolbar.setContentInsetsAbsolute(0, 0)
            }
        }
        return inflater.inflate(R.layout.sns_fragment_favorites, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.sns_pager)
        tabLayout = view.findViewById(R.id.sns_tabs)

        viewPager = view.findViewById(R.id.sns_pager)
        pagerAdapter = FollowersPagerAdapter(requireContext(), childFragmentManager, tracker, this)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(pagerAdapter!!)

        // getInt returns 0 for a missing key, so a bundle without counts shows zeros.
        savedInstanceState?.let {
            pagerAdapter?.followsCount = it.getInt(STATE_FOLLOWER_COUNT)
            pagerAdapter?.followingCount = it.getInt(STATE_FOLLOWING_COUNT)
        }

        arguments?.let { args ->
            @Suppress("DEPRECATION")
            val tabToOpen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(ARG_TAB_TO_OPEN, FavoritesTab::class.java)
            } else {
                args.getSerializable(ARG_TAB_TO_OPEN) as FavoritesTab?
            }
            // The tab's ordinal is used as the page index, so FavoritesTab order must match page
            // order; a missing tab opens page 0 and a tab with ordinal 1 opens the second page.
            viewPager.currentItem = tabToOpen?.ordinal ?: 0
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Counts are saved only while the adapter exists.
        pagerAdapter?.let {
            outState.putInt(STATE_FOLLOWER_COUNT, it.followsCount)
            outState.putInt(STATE_FOLLOWING_COUNT, it.followingCount)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forward the result to the page currently shown
        pagerAdapter?.mCurrentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each call adds one fetch: it runs on the io scheduler and is applied on the main thread. A
     * failure is replaced by a default-constructed SnsFollowCounts.
     */
    override fun onCountsChanged() {
        disposable += followRepository.getFollowCounts()
            .onErrorReturnItem(SnsFollowCounts())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    { result ->
                        pagerAdapter?.let {
                            it.followsCount = result.followers
                            it.followingCount = result.following
                        }
                    },
                    Functions.ON_ERROR_MISSING
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the pending fetches but leaves the composite usable; with the adapter
        // null, any result still delivered is dropped.
        pagerAdapter = null
        disposable.clear()
    }
}
