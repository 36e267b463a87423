/*
 * Shows a paged, pull-to-refresh list of places and opens a splash dialog for a tapped place. Once
 * views are bound, afterViews sets the title and wires the adapter and this fragment as the list's
 * listener, then loads page 1. The list's onRefresh and onLoadMore callbacks both go through
 * getData. A page 1 response replaces the adapter contents, and any later page is appended to
 * them. The page size comes from an integer resource.
 */
package com.rensavik.android.fragments.discover

import android.support.v7.widget.LinearLayoutManager
import com.rensavik.android.R
import com.rensavik.android.core.KotlinHornetFragment
import com.rensavik.android.dialogs.DiscoverPlaceSplashBridge
import com.rensavik.android.models.net.response.Places
import com.rensavik.android.utils.AdScreen
import com.rensavik.android.utils.AdScreens
import com.rensavik.android.views.GridRecyclerView
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.androidannotations.annotations.ViewById
import retrofit2.Response
import rx.Observer
import rx.android.app.AppObservable
import rx.lang.kotlin.plusAssign

@EFragment(R.layout.fragment_discover_places_list)
open class DiscoverPlacesListFragment() : KotlinHornetFragment(), GridRecyclerView.RecyclerViewListener, AdScreen {
	
	override val screenName: String
		get() = AdScreens.DISCOVER_PLACES

	//View inflation
	@ViewById protected lateinit var list: GridRecyclerView
	
	//Variables
	@FragmentArg protected lateinit var title: String

	/**
	 * Tapping a place logs an analytics event and shows the splash dialog for that place.
	 * fragmentManager is read at tap time, not when the adapter is built.
	 */
	private val adapter = DiscoverPlacesAdapter(object : OnPlaceClickListener {
		override fun onPlaceClick(place: Places.Place) {
			analyticsManager.logEventWithId("Places tap Place")
			DiscoverPlaceSplashBridge.build().apply {
				setVespaElement(place)
				show(fragmentManager, "place_list_splash")
			}
		}
	})

    @AfterViews
    internal fun afterViews() {

	baseActivity.getSupportActionBar()?.setTitle(title)
        list.setLayoutManager(LinearLayoutManager(getContext()))
        list.setAdapter(adapter)
        list.setListener(this)

	getData(1)
    }

	override fun onLoadMore(totalCount: Int) {
		// Maps the loaded item count to the next page. With 20 per page and 40 items loaded, page
		// 40 / 20 + 1 = 3 is requested.
		getData(totalCount / perPage + 1)
	}
	
	override fun onRefresh() {
		getData(1)
	}
	
	fun getData(page: Int) {
        subscription += AppObservable.bindSupportFragment(this, client.discoverPlaces(page, perPage)).subscribe(object : Observer<Response<Places.Wrapper>> {
			override fun onCompleted() {}

			override fun onError(e: Throwable) {
				list.setRefreshing(false);
				// Page 1 loads end with the refresh indicator and later pages with the load-more
				// indicator, so each path turns off its own indicator.
				if (page != 1) list.hideMoreProgress()
			}

            override fun onNext(response: Response<Places.Wrapper>) {
				when {
					response.isSuccessful() -> {
						when (page) {
							1 -> {
								adapter.clear()
								list.setRefreshing(false)
								list.setAdapter(adapter)
							}
							else -> list.hideMoreProgress()
						}

						val places = response.body().places.map { place -> place.place }
						adapter.add(places)
						// A full page means more may follow, and a short or empty page stops
						// further loading.
						list.setHasMore(places.size == perPage)
					}
					else -> list.setRefreshing(false)
				}
			}
		})
	}
	
	private val perPage: Int
		get() = resources.getInteger(R.integer.paging_items_per_page_in_lists)
}
