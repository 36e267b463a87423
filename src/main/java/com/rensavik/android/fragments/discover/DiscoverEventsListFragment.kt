/*
 * Shows a paged, refreshable list of discover events and opens a splash dialog when an event is
 * tapped. afterViews wires the GridRecyclerView to the adapter, makes this fragment its listener
 * and loads page 1. Refresh reloads page 1, and load-more asks for the page after the items
 * already shown. Each request is bound to the fragment. A successful page 1 replaces the list,
 * while later pages append to it.
 */
package com.rensavik.android.fragments.discover

import android.support.v7.widget.LinearLayoutManager
import com.rensavik.android.R
import com.rensavik.android.core.KotlinHornetFragment
import com.rensavik.android.dialogs.DiscoverPlaceSplashBridge
import com.rensavik.android.models.net.response.Events
import com.rensavik.android.utils.AdScreen
import com.rensavik.android.utils.AdScreens
import com.rensavik.android.views.GridRecyclerView
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.androidannotations.annotations.ViewById
import retrofit2.Response
import rx.android.app.AppObservable
import rx.lang.kotlin.plusAssign

@EFragment(R.layout.fragment_discover_places_list)
open class DiscoverEventsListFragment : KotlinHornetFragment(), GridRecyclerView.RecyclerViewListener, AdScreen {

    override fun getScreenName(): String {
        return AdScreens.DISCOVER_EVENTS
    }

    @FragmentArg
    lateinit protected var title: String

    @ViewById
    lateinit protected var list: GridRecyclerView

    /**
     * A field initializer, so the adapter lives as long as the fragment instance. A tap logs an
     * analytics event, then shows the splash dialog with the tapped event as its element.
     */
    private val adapter = DiscoverEventsAdapter(object : OnEventClickListener {
        override fun onEventClick(event: Events.Event) {
            analyticsManager.logEventWithId("Events tap Event")

            val fragment = DiscoverPlaceSplashBridge.build()

            fragment.vespaElement = event

            fragment.show(fragmentManager, "event_list_splash")
        }
    })

    @AfterViews
    internal fun afterViews() {
        baseActivity.supportActionBar?.setTitle(title)

        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.setListener(this)
        getData(1)
    }

    override fun onLoadMore(totalCount: Int) {
        // Derives the next page from the count already loaded: with perPage 20 and 40 items, 40 /
        // 20 + 1 requests page 3.
        getData(totalCount / perPage + 1)
    }

    override fun onRefresh() {
        getData(1)
    }

    fun getData(page: Int) {
        // Bound to the fragment and added to subscription so the request is tracked with the
        // fragment's other work.
        subscription += AppObservable.bindSupportFragment(this,
                client.discoverEvents(page, perPage))
                .subscribe(object : rx.Observer<Response<Events.Wrapper>> {
                    override fun onCompleted() {}

                    // Failure only stops the refresh spinner, and the items already shown stay.
                    override fun onError(e: Throwable) {
                        list.setRefreshing(false)
                    }

                    override fun onNext(response: Response<Events.Wrapper>) {
                        if (response.isSuccessful) {
                            when (page) {
                                // A first page replaces everything: it drops old items, stops the
                                // spinner and reattaches the adapter.
                                1 -> {
                                    adapter.clear()
                                    list.setRefreshing(false)
                                    list.adapter = adapter
                                }
                                else -> list.hideMoreProgress()
                            }

                            val events = response.body().events
                                    .map(Events.Event.Wrapper::event)

                            adapter.add(events)
                            // Only a full page signals that more may follow. A short page, such as
                            // 7 of 20, sets hasMore to false.
                            list.setHasMore(events.size == perPage)
                        } else {
                            // An unsuccessful response stops the spinner and leaves the list
                            // unchanged.
                            list.setRefreshing(false)
                        }
                    }
                })
    }

    /**
     * Read from resources on each access, so the page request, the page arithmetic and the hasMore
     * check all use the same value.
     */
    private val perPage: Int
        get() = resources.getInteger(R.integer.paging_items_per_page_in_lists)
}
