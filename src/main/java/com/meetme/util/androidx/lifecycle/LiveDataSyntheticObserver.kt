/*
 * Delivers each LiveData value to a target chosen by classId: an Rx emitter, a Compose state, or
 * one of several screens and view models. Each branch casts target to the type it expects, so the
 * target and classId passed at construction must match, or the first change fails with a
 * ClassCastException. Ids 0 to 4 pick fixed branches; every other id, negatives included, falls to
 * the guest-list branch.
 */
package com.meetme.util.androidx.lifecycle

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import com.rensavik.android.discover.guys.search.FiltersFragment
import com.rensavik.android.discover.guys.search.SearchGuysViewModel
import com.rensavik.android.features.filters.FiltersCache
import com.rensavik.android.features.home.feed_hub.TimeLineFeedFragmentWithToolBar
import com.rensavik.commons.base.viewmodel.HornetSessionViewModel
import com.meetme.util.android.Views
import io.reactivex.ObservableEmitter
import io.wondrous.sns.broadcast.guest.request.GuestRequestsFragment
import io.wondrous.sns.util.extensions.setVisible

internal class LiveDataSyntheticObserver(private val target: Any?, private val classId: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                //toObservable
                @Suppress("UNCHECKED_CAST")
                val emitter = target as ObservableEmitter<Any>
                // A null value fails this cast to Any, because the emitter only accepts non-null
                // items.
                emitter.onNext(value as Any)
            }
            1 -> {
                //LiveDataAdapterKt
                @Suppress("UNCHECKED_CAST")
                val itemsState = target as MutableState<Any?>
                // Nulls pass through unchanged, so the state can become null.
                itemsState.value = value
            }
            2 -> {
                //SearchGuysViewModel searchGuysLiveData OnFilterConfigLoaded
                val filtersFragment: FiltersFragment = target as FiltersFragment
                // Only the OnFilterConfigLoaded signal acts; any other value is ignored.
                val filterConfigLoaded = value == SearchGuysViewModel.SearchGuysLiveData.OnFilterConfigLoaded
                if (filterConfigLoaded) {
                    val filtersCache = FiltersCache

                    val languageFilterView = filtersFragment.binding.languageFilterView
                    // A filter absent from the cache leaves its view untouched; a present one
                    // shows only when enabled and calls hidePremium when it is free.
                    filtersCache.get("language_filter")?.let {
                        if (it.isFree) {
                            languageFilterView.hidePremium()
                        }
                        languageFilterView.visibility = if (it.isEnabled) View.VISIBLE else View.GONE
                    }

                    val ethnicityFilterView = filtersFragment.binding.ethnicityFilterView
                    filtersCache.get("ethnicity_filter")?.let {
                        if (it.isFree) {
                            ethnicityFilterView.hidePremium()
                        }
                        ethnicityFilterView.visibility = if (it.isEnabled) View.VISIBLE else View.GONE
                    }

                    filtersFragment.presenter.bindEthnicityFilterToView()
                    filtersFragment.presenter.bindLanguagesFilterToView()
                }
            }
            3 -> {
                //TimeLineFeedFragmentWithToolBar onEventNotification
                (target as TimeLineFeedFragmentWithToolBar).configureNotificationIndicator()
            }
            4 -> {
                //HornetSessionViewModel onSessionUpdated
                val hornetSessionViewModel = target as HornetSessionViewModel
                hornetSessionViewModel.onSessionUpdated()
            }
            else-> {
                //GuestRequestsFragment guest lists
                val guestRequestsFragment: GuestRequestsFragment = target as GuestRequestsFragment
                @Suppress("UNCHECKED_CAST")
                val triple = value as Pair<List<Nothing>, List<Nothing>>
                val activeGuestsAndPendingGuestUsers = triple
                val activeGuestsList: List<Nothing> = activeGuestsAndPendingGuestUsers.first
                val pendingGuestsList: List<Nothing> = activeGuestsAndPendingGuestUsers.second
                guestRequestsFragment.activeGuestsAdapter.submitList(activeGuestsList)
                guestRequestsFragment.pendingGuestsAdapter.submitList(pendingGuestsList)
                val activeGuestCount: Int = activeGuestsList.size
                val pendingGuestCount: Int = pendingGuestsList.size
                val hasGuestRequests = activeGuestCount > 0
                val hasHeaderRequests = pendingGuestCount > 0
                // Content shows when either list has entries; e.g. 0 active and 2 pending shows
                // the requests-only header, deactivates both list headers and the pending empty
                // view, and shows the pending remove-all button.
                if (hasGuestRequests || hasHeaderRequests) {
                    guestRequestsFragment.multiStateView.showContent()
                    guestRequestsFragment.requestsOnlyListHeader.setVisible(!hasGuestRequests)
                    val mergeAdapter = guestRequestsFragment.mergeAdapter
                    mergeAdapter.setActive(guestRequestsFragment.activeGuestsListHeader, hasGuestRequests)
                    mergeAdapter.setActive(guestRequestsFragment.pendingGuestsListHeader, hasGuestRequests)
                    mergeAdapter.setActive(guestRequestsFragment.pendingGuestsListEmptyView, !hasHeaderRequests)
                    guestRequestsFragment.pendingGuestsRemoveAllBtn.setVisible(hasHeaderRequests)
                    // Needs two or more active guests, so a single active guest hides it.
                    guestRequestsFragment.activeGuestsRemoveAllBtn.setVisible(activeGuestCount > 1)
                    guestRequestsFragment.updateMuteAllBtn(activeGuestsList)
                } else {
                    // With both lists empty the generic empty state shows, and its action button
                    // dismisses the fragment.
                    guestRequestsFragment.requestsOnlyListHeader.visibility = View.VISIBLE
                    Views.setVisible(false, guestRequestsFragment.pendingGuestsRemoveAllBtn, guestRequestsFragment.requestsOnlyRemoveAllBtn)
                    guestRequestsFragment.multiStateView.showEmptyGeneric()
                    guestRequestsFragment.multiStateView.setActionBtnOnClickListener { guestRequestsFragment.dismiss() }
                }
            }
        }
    }
}
