/*
 * Runs a streamer search screen on top of the live feed. It connects a search field and
 * name/description mode toggles to UserSearchViewModel, then turns each search request from that
 * view model into a data source factory for the base feed view model, whose paged results fill the
 * inherited list. Typed text goes through a debounce into querySubject. The view model answers
 * with hint, visibility, history and request streams that this fragment observes. Load, empty,
 * click and error callbacks from the base class are sent back to the search view model, and the
 * two injected factories keep their query until onDestroyView empties it.
 */
package io.wondrous.sns.feed2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView

import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.appcompat.queryTextChangeEvents
import com.meetme.util.androidx.fragment.sharedViewModels

import io.reactivex.android.schedulers.AndroidSchedulers
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams
import io.wondrous.sns.EmptyScreenVariant
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.blockedusers.adapter.PreviousStreamerSearchResultsAdapter
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.datasource.SnsDataSourceStreamerSearch
import io.wondrous.sns.feed2.datasource.SnsDataSourceStreamerSearchDescription
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.streamersearch.SearchByDescriptionMode
import io.wondrous.sns.streamersearch.SearchByNameMode
import io.wondrous.sns.streamersearch.UserSearchViewModel
import io.wondrous.sns.ui.views.SnsSearchView
import io.wondrous.sns.util.SimpleBackPressedCallback
import io.wondrous.sns.util.extensions.setVisible

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.core.R

class StreamerSearchFragment : AbsLiveFeedFragment<StreamerSearchFragment, LiveFeedViewModel>() {

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var nameSearchFactory: SnsDataSourceStreamerSearch.Factory

    @Inject
    lateinit var descriptionSearchFactory: SnsDataSourceStreamerSearchDescription.Factory

    @Inject
    lateinit var feedViewHolderFactory: LiveFeedViewHolder.Factory

    override fun getViewHolderFactory(): LiveFeedViewHolder.Factory = feedViewHolderFactory

    /**
     * Its mIsSearching flag is what the back callback clears to leave search.
     */
    private val tabsViewModel by sharedViewModels<LiveFeedTabsViewModel> { viewModelFactory }

    private val searchViewModel by viewModels<UserSearchViewModel> { viewModelFactory }

    /**
     * Leaves the search mode when back is pressed.
     */
    private val backListener = SimpleBackPressedCallback(true) {
        tabsViewModel.mIsSearching.postValue(false)
    }

    private lateinit var previousResultsRecyclerView: RecyclerView

    private lateinit var previousDescriptionResultsRecyclerView: RecyclerView

    private lateinit var searchView: SnsSearchView

    override fun createInjector(): SnsInjector<StreamerSearchFragment> = SnsInjector { feedComponent().inject(it) }

    override val screenLayout = R.layout.sns_fragment_streamer_search

    override fun onAttach(context: Context) {
        initTheme(R.attr.snsStreamerSearchStyle, R.style.Sns_Streamer_Search)
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback only acts while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backListener)
    }

    /**
     * Entering fades the root view from alpha 0 to 1 over 300 ms; exits use the base animator.
     */
    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        return if (enter) {
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                duration = 300
            }
        } else
            super.onCreateAnimator(transit, enter, nextAnim)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        previousResultsRecyclerView = view.findViewById(R.id.sns_search_previous_results)
        previousDescriptionResultsRecyclerView = view.findViewById(R.id.sns_search_previous_description_results)
        searchView = view.findViewById<SnsSearchView>(R.id.sns_search_container).apply {
            // The view model supplies a string resource id, which is resolved here for the hint.
            searchViewModel.queryHint.observe { hintRes -> setSearchHint(getString(hintRes)) }
        }

        // The name/description toggle row is shown only while description search is enabled.
        searchViewModel.isDescriptionSearchEnabled.observe(view.findViewById<View>(R.id.sns_streamer_search_container)::setVisible)

        view.findViewById<CheckedTextView>(R.id.sns_streamer_search_name).apply {
            // A tap only pushes the mode into the view model; the checked state comes back through
            // checkNameView, so the view model decides which toggle is checked.
            setOnClickListener { searchViewModel.searchModeSubject.onNext(SearchByNameMode) }
            searchViewModel.checkNameView.observe { isChecked = it }
        }
        view.findViewById<CheckedTextView>(R.id.sns_streamer_search_description).apply {
            setOnClickListener { searchViewModel.searchModeSubject.onNext(SearchByDescriptionMode) }
            searchViewModel.checkDescriptionView.observe { isChecked = it }
        }

        // The hint icon behaves like the back key, which reaches backListener through the
        // dispatcher.
        searchView.setOnSearchHintIconClickListener { activity?.onBackPressed() }
        // A change is emitted only after 600 ms without another change, and events equal to the
        // previous one are dropped. Typing "a" then "ab" quickly and pausing sends one query,
        // "ab". The subscription is held in disposables.
        disposables += searchView.searchView.queryTextChangeEvents()
            .debounce(600, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // On submit the field loses focus; the query is still forwarded below.
                if (it.isSubmitted) {
                    searchView.clearFocus()
                }
            }
            .subscribe {
                searchViewModel.querySubject.onNext(it.queryText.toString())
            }

        // Paired with hideSearchMode in onDestroyView.
        searchView.showSearchMode(true)

        // Starts with all four render flags false until renderConfig emits. A row tap sends the
        // user's objectId to profileClickSubject.
        val previousSearchAdapter = PreviousStreamerSearchResultsAdapter(
            imageLoader,
            UserRenderConfig(false, false, false, false)
        ) { user -> searchViewModel.profileClickSubject.onNext(user.objectId) }

        searchViewModel.renderConfig.observe {
            // The adapter is rebound only when the config actually differs, so repeated equal
            // emissions cost nothing.
            if (previousSearchAdapter.renderConfig != it) {
                previousSearchAdapter.renderConfig = it
                previousSearchAdapter.notifyDataSetChanged()
            }
        }

        with(previousResultsRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
            adapter = previousSearchAdapter
            searchViewModel.previousSearchResultsVisibility.observe { isVisible ->
                setVisible(isVisible)
            }
            // The history list is replaced wholesale and fully redrawn on every emission.
            searchViewModel.previousSearchResults.observe { items ->
                previousSearchAdapter.mItems.clear()
                previousSearchAdapter.mItems.addAll(items)
                previousSearchAdapter.notifyDataSetChanged()
            }
        }

        // Tapping a previous description query hands that text back to the search view.
        val previousDescriptionSearchAdapter = PreviousStreamDescriptionSearchResultsAdapter { query -> searchView.setQuery(query) }
        with(previousDescriptionResultsRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
            adapter = previousDescriptionSearchAdapter
            searchViewModel.previousDescriptionResultsVisibility.observe { isVisible ->
                setVisible(isVisible)
            }
            searchViewModel.previousDescriptionResults.observe { queries ->
                previousDescriptionSearchAdapter.mItems.clear()
                previousDescriptionSearchAdapter.mItems.addAll(queries)
                previousDescriptionSearchAdapter.notifyDataSetChanged()
            }
        }

        // recyclerView and emptyView come from the base feed fragment; the view model decides
        // which one is visible.
        searchViewModel.showResultsView.observe { recyclerView.setVisible(it) }

        searchViewModel.showEmptyStateView.observe { emptyView.setVisible(it) }
        searchViewModel.emptyViewStyle.observe { emptyView.setStyle(it) }

        searchViewModel.userProfile.observe(::navigateToUserProfile)
        // The screen source given here is the value from getScreenSource, "search_results".
        searchViewModel.openLiveBroadcast.observe {
            // The streamer's most recent (active) broadcast is opened on its own, tracked as a
            // search result.
            liveBroadcastNavigator.navigateToBroadcast(
                requireContext(),
                ViewLiveBroadcastParams(broadcastId = it.id, source = getScreenSource())
            )
        }

        // The matching injected factory is mutated with the query and reassigned, not recreated.
        // For example, (SearchByDescriptionMode, "music") sets descriptionSearchFactory.query to
        // "music" and makes it the feed's factory.
        searchViewModel.searchRequest.observe { request ->
            val (searchMode, query) = request
            val dataSource = when (searchMode) {
                SearchByNameMode -> nameSearchFactory.apply { this.query = query }
                SearchByDescriptionMode -> descriptionSearchFactory.apply { this.query = query }
            }
            viewModel.mDataSourceFactory.value = dataSource
        }
    }

    /**
     * The feed starts on name search with whatever query the factory holds, which is empty after a
     * previous onDestroyView.
     */
    override fun initializeDataSourceFactory() {
        viewModel.mDataSourceFactory.value = nameSearchFactory
    }

    override fun getScreenSource() = "search_results"
    override val feedType = LiveFeedTab.UNKNOWN

    /**
     * The view model is told about the load before the base class handles the page.
     */
    override fun onDataLoaded(content: PagedList<LiveFeedItem>?) {
        searchViewModel.dataLoadedSubject.onNext(Unit)
        super.onDataLoaded(content)
    }

    /**
     * The base handler is not called, so emptiness reaches only the view model, whose
     * showEmptyStateView stream toggles the empty view here.
     */
    override fun onEmptyChanged(isEmpty: Boolean) {
        searchViewModel.emptyChangedSubject.onNext(isEmpty)
    }

    override fun openVideoItem(videoItem: LiveFeedItem, feeds: List<LiveFeedItem>) {
        if (videoItem is UserVideoFeedItem) {
            // The click is recorded only when the video carries user details with a tmgUserId; the
            // video opens either way.
            videoItem.video.userDetails?.tmgUserId?.let(searchViewModel::onSearchItemClicked)
        }
        super.openVideoItem(videoItem, feeds)
    }

    override fun openProfile(user: SnsUserDetails) {
        searchViewModel.onSearchItemClicked(user.tmgUserId)
        navigateToUserProfile(user)
    }

    /**
     * A null variant is ignored. NO_CONNECTION passes through, and every other variant is shown as
     * MAINTENANCE, so a server error appears as the maintenance screen.
     */
    override fun onErrorVariant(type: EmptyScreenVariant?) {
        if (type == null) return
        if (type == EmptyScreenVariant.NO_CONNECTION) {
            super.onErrorVariant(type)
        } else {
            super.onErrorVariant(EmptyScreenVariant.MAINTENANCE)
        }
    }

    /**
     * Both factory queries are emptied before the view goes, so a new view does not start from the
     * last search. The search view leaves search mode.
     */
    override fun onDestroyView() {
        nameSearchFactory.query = ""
        descriptionSearchFactory.query = ""
        searchView.hideSearchMode(true)
        super.onDestroyView()
    }

    companion object
}
