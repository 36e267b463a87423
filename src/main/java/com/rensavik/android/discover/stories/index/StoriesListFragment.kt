/*
 * Shows a refreshable two-column grid of stories and passes scroll-driven page requests to a
 * presenter, which reports results back through the view callbacks. Scrolling the RecyclerView is
 * turned into page offsets by pagingObservable, which the presenter consumes. Pull-to-refresh and
 * onListReset both go through performRefresh, which re-enables paging, asks the presenter to
 * reload and resets the scroll handler. The SwipeRefreshLayout's refreshing flag acts as shared
 * state: while it is set, the displayed count reads zero and the next loaded page replaces the
 * list instead of being appended. afterViews runs before the base onViewCreated, so the grid and
 * its adapter are in place by then.
 */
package com.rensavik.android.discover.stories.index

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rensavik.android.R
import com.rensavik.android.ads.AdScreen
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.navigation.ShareScreen
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.ChildRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class StoriesListFragment : PresenterBaseFragment<StoriesListPresenter>(R.layout.fragment_discover_stories_list),
        StoriesListView,
        RouterProvider,
        AdScreen,
        ShareScreen {

    override val perPage by mainThreadLazy { resources.getInteger(R.integer.paging_items_per_page_in_lists) }

    override val emptyListCount = 2
    private val refreshHandler = ScrollingObservable.RefreshHandler()

    override val displayedStoriesCount: Int
        get() {
            // stories are not counted while the list is refreshing
            val isRefreshing = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing
            return if (isRefreshing) 0 else adapter.items.count { it is StoryAdapterItem.StoryItem }
        }

    /**
     * Each read builds a new observable. The comparator treats two equal offsets as a duplicate
     * except when both are 0. So 20, 20 emits only once, but 0, 0 emits twice, letting a repeated
     * request for the first page through after a refresh.
     */
    override val pagingObservable: Observable<Int>
        get() = ScrollingObservable.getScrollObservable(
                view!!.findViewById(R.id.storiesListRecyclerView),
                perPage,
                emptyListCount,
                refreshHandler
        ).distinctUntilChanged { t1, t2 -> if (t1 == 0 && t2 == 0) false else t1 == t2 }

    /**
     * The presenter starts with LatestStories selected, because the BehaviorSubject is created
     * with that default value.
     */
    override val presenter: StoriesListPresenter by mainThreadLazy {
        StoriesListPresenter(
                view = this,
                router = router,
                storyListIdSubject = BehaviorSubject.createDefault<StoryListId>(StoryListId.LatestStories),
                context = requireContext()
        )
    }

    /**
     * The host context must implement RouterProvider, or an IllegalStateException is thrown. Its
     * router must also be a BaseRouter, or the cast fails. Navigation from this screen goes
     * through a child of that router.
     */
    override val router: Router by mainThreadLazy {
        val parentRouterProvider = context as? RouterProvider
                ?: throw IllegalStateException("${javaClass.simpleName} is not attached to a ${RouterProvider::class.java.simpleName}")

        object : ChildRouter(
                context = requireContext(),
                parentRouter = parentRouterProvider.router as BaseRouter
        ) {}
    }

    /**
     * The presenter is cast to StoriesListListener, so it must implement that interface or the
     * cast throws on first use.
     */
    private val adapter by mainThreadLazy {
        StoriesAdapter(presenter as StoriesListListener)
    }

    override fun getScreenName(): String {
        return "discover_stories"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        afterViews()
        super.onViewCreated(view, savedInstanceState)
    }

    fun afterViews() {
        view!!.findViewById<RecyclerView>(R.id.storiesListRecyclerView).apply {

            // With two spans, an item of span size 1 shares its row with the next such item.
            layoutManager = GridLayoutManager(this@StoriesListFragment.context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // item view types 4 and 5 take a single column, all others the full row
                        return when (this@StoriesListFragment.adapter.getItemViewType(position)) {
                            4,
                            5 -> 1
                            else -> 2
                        }
                    }
                }
            }

            // The activity is handed to the adapter before the adapter is attached to the list.
            this@StoriesListFragment.adapter.activity = activity
            view!!.findViewById<RecyclerView>(R.id.storiesListRecyclerView).adapter = this@StoriesListFragment.adapter
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { performRefresh() }
        }
    }

    /**
     * hasMore is set back to true, which undoes an earlier onReachedEndOfStoriesList. The scroll
     * handler is then reset, so paging can start again from the top.
     */
    private fun performRefresh() {
        adapter.hasMore = true
        presenter.onRefresh()
        refreshHandler.refresh()
    }

    override fun onListReset() {
        performRefresh()
    }

    /**
     * The indicator is written only when it differs from the wanted state. Nothing happens when
     * isValid is false.
     */
    override fun setRefreshingIndicator(refreshing: Boolean) {
        if (isValid) {
            with(view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)) {
                if (isRefreshing != refreshing) {
                    isRefreshing = refreshing
                }
            }
        }
    }

    override fun shareObject(shareable: ShareObject) {
        onObjectShareClick(shareable, {}, requireContext(), router)
    }

    /**
     * Exactly one callback runs on each path: retry from the positive button, cancel from the
     * negative button or a back/outside cancel, or cancel at once when isValid is false.
     */
    override fun onStoryLikeFailure(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (isValid) {
            AlertDialog.Builder(requireActivity(), R.style.AppTheme_HornetAlertDialog)
                    .setMessage(R.string.global_error_generic)
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry) { _, _ ->
                        retryCallback()
                    }.setNegativeButton(android.R.string.cancel) { _, _ ->
                        cancelCallback()
                    }.setOnCancelListener {
                        cancelCallback()
                    }.show()
        } else {
            cancelCallback()
        }
    }

    override fun onStoriesLoadSuccess(stories: List<Story>) {
        if (isValid) {
            // If a refresh is in progress, the indicator is cleared and the old stories are
            // dropped first. The stories then replace the list instead of being appended.
            if (view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
                setRefreshingIndicator(false)
                adapter.clearStories()
            }
            adapter.addStories(stories)
        }
    }

    override fun onReachedEndOfStoriesList() {
        if (isValid) {
            // This marks that no further pages follow until performRefresh sets hasMore back to
            // true.
            adapter.hasMore = false
        }
    }

}
