/*
 * Shows a paged, pull-to-refresh list of places and events, acting as the view for a presenter it
 * creates lazily with a child router. The adapter receives that presenter as its
 * PlacesListListener. Paging requests come from scroll positions through pagingObservable. A
 * refresh resets paging state in the adapter, presenter and scroll handler together. Loaded
 * elements are appended, and while a refresh is showing, the old ones are cleared first.
 */
package com.rensavik.android.discover.places.index

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.View
import com.rensavik.android.R
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.models.net.response.Event
import com.rensavik.android.models.net.response.VespaElement
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.ChildRouter
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.fragmentParcelableArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

// Views of the layouts, looked up on each use.
private val View.placesListRecyclerView: RecyclerView
    get() = findViewById(R.id.placesListRecyclerView)
private val View.swipeRefreshLayout: SwipeRefreshLayout
    get() = findViewById(R.id.swipeRefreshLayout)

@Suppress("UNCHECKED_CAST")
class PlacesListFragment : PresenterBaseFragment<PlacesListPresenter>(R.layout.fragment_discover_places_list), PlacesListView, RouterProvider {
    companion object {
        fun buildWith(initialItem: PlacesListId): PlacesListFragment {
            return PlacesListFragment().apply {
                arguments = Bundle(1).apply { putParcelable("initialItem", initialItem) }
            }
        }
    }

    override val perPage: Int by mainThreadLazy { resources.getInteger(R.integer.paging_items_per_page_in_lists) }
    private val refreshHandler = ScrollingObservable.RefreshHandler()

    // The subject always starts at Events, whatever initialItem holds, and context!! requires the
    // first access to happen while the fragment is attached.
    override val presenter by mainThreadLazy { PlacesListPresenter(this, router, BehaviorSubject.createDefault<PlacesListId>(PlacesListId.Events), context!!) }

    // Child of the router provided by the hosting context
    override val router by mainThreadLazy { (context as? RouterProvider ?: throw IllegalStateException("${javaClass.simpleName} is not attached to a ${RouterProvider::class.java.simpleName}")).let { object : ChildRouter(context!!, it.router as BaseRouter) {} } }

    // The cast throws ClassCastException if the presenter does not implement PlacesListListener.
    private val adapter by mainThreadLazy { PlacesAdapter(presenter as PlacesListListener) }
    val initialItem: PlacesListId by fragmentParcelableArg(PlacesListId.Events)

    // Counts search-button items in the adapter, which is passed to the scroll observable as the
    // number of non-place rows.
    override val emptyListCount: Int
        get() = adapter.items.count { it is PlacesAdapterItem.PlacesSearchItem }

    // Reports zero while the refresh spinner is visible, because the rows still on screen are
    // cleared when the next page arrives in onPlacesLoadSuccess.
    override val displayedPlacesCount: Int
        get() = if (requireView().swipeRefreshLayout.isRefreshing) 0 else adapter.items.count { it is PlacesAdapterItem.PlaceItem }

    override val displayedEventsCount: Int
        get() = if (requireView().swipeRefreshLayout.isRefreshing) 0 else adapter.items.count { it is PlacesAdapterItem.PlaceItem && it.element is Event }

    // Repeated zero values are never treated as duplicates
    override val pagingObservable: Observable<Int>
        get() = ScrollingObservable.getScrollObservable(requireView().placesListRecyclerView, perPage, emptyListCount, refreshHandler)
            .distinctUntilChanged { old, new -> if (old == 0 && new == 0) false else old == new }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().placesListRecyclerView.adapter = adapter
        requireView().swipeRefreshLayout.setOnRefreshListener { performRefresh() }
        // Uses the argument passed to buildWith, or Events when the fragment was created without
        // one.
        selectLandingState(initialItem)
        super.onViewCreated(view, savedInstanceState)
    }

    fun selectLandingState(state: PlacesListId) = adapter.setSearchType(state)

    // hasMore is reopened before the presenter and scroll handler restart, so a list previously
    // marked finished can page again.
    private fun performRefresh() {
        adapter.hasMore = true
        presenter.onRefresh()
        refreshHandler.refresh()
    }

    override fun onListReset() {
        performRefresh()
    }

    // Writes isRefreshing only when it differs from the requested value.
    override fun setRefreshingIndicator(refreshing: Boolean) {
        if (!isValid()) return
        requireView().swipeRefreshLayout.apply { if (isRefreshing != refreshing) isRefreshing = refreshing }
    }

    override fun showPlacesSearchButton() {
        adapter.showSearchItem()
    }

    override fun hidePlacesSearchButton() {
        adapter.hideSearchItem()
    }

    // During a refresh, the spinner is stopped and old rows are dropped before appending. For
    // example, with 20 rows shown and 10 arriving, 10 remain. Otherwise the 10 are added after the
    // 20, giving 30.
    override fun onPlacesLoadSuccess(elements: List<VespaElement>) {
        if (!isValid()) return
        if (requireView().swipeRefreshLayout.isRefreshing) {
            setRefreshingIndicator(false)
            adapter.clearPlaces()
        }
        adapter.addPlaces(elements)
    }

    // Marks the adapter as having no further pages; this stays until performRefresh sets hasMore
    // again.
    override fun onReachedEndOfPlacesList() {
        if (!isValid()) return
        adapter.hasMore = false
    }
}
