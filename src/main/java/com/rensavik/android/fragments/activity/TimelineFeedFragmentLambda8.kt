/*
 * Handles a single callback result in one of several ways chosen by classId. Each case casts both
 * the held target and the incoming result to the types it expects, so a target, classId and result
 * that don't match fail with ClassCastException. Case 0 passes an id to the hosting activity. Case
 * 1 swaps in the empty-feed fragment. Case 2 refreshes a presenter. Cases 3 to 5 and the fallback
 * run a stored callback, and the error cases log the Throwable first.
 */
package com.rensavik.android.fragments.activity

import android.view.View
import android.widget.RelativeLayout
import com.rensavik.android.R
import com.rensavik.android.adapter.TimelineFeedAdapterLambda21
import com.rensavik.android.adapter.TimelineFeedAdapterLambda22
import com.rensavik.android.adapter.feed.VideoShareItemLambda12
import com.rensavik.android.bus.events.Event
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.guys.commons.events.ShowTimeLineFeedEvent
import com.rensavik.android.features.dynamic_feed.DynamicFeedView
import com.rensavik.android.models.net.response.FavouriteResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Shared callback whose behaviour is selected by classId
class TimelineFeedFragmentLambda8(val target: Any,
                                  val classId: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (classId) {
            0 -> {
                val fragment = target as TimelineFeedFragment
                val id = result as String
                (fragment.activity as? DynamicFeedView)?.configure(id)
            }
            1 -> {
                val fragment = target as TimelineFeedContainerFragment
                val event = result as Event
                // isFragmentCommitted makes the swap happen at most once, and it is set before the
                // coroutine is launched, so events that arrive before the main-thread block runs
                // are ignored.
                if (event is ShowTimeLineFeedEvent && !fragment.isFragmentCommitted) {
                    // Only events for this container's own memberId are handled, and events for
                    // other members leave the flag unset.
                    if (fragment.memberId == event.memberId) {
                        fragment.isFragmentCommitted = true
                        GlobalScope.launch(Dispatchers.Main) {
                                // The commit runs synchronously and tolerates a saved state, and
                                // copying memberIds into a LinkedHashSet keeps their order while
                                // dropping duplicates.
                                fragment.childFragmentManager.beginTransaction().replace(R.id.empty_feed_fragment, EmptyFeedFragment.getInstance(event.shataSeed, LinkedHashSet(event.memberIds), null, fragment.memberId)).commitNowAllowingStateLoss()
                                fragment.view?.fitsSystemWindows = false
                                // The cast requires the fragment's view to sit in a
                                // RelativeLayout, and dropping the BELOW rule and reassigning the
                                // params lets the view stop being placed under its sibling.
                                val params = fragment.view?.layoutParams as RelativeLayout.LayoutParams
                                params.removeRule(RelativeLayout.BELOW)
                                fragment.view?.layoutParams = params
                                fragment.activity?.findViewById<View>(R.id.toolbar)?.visibility = View.VISIBLE
                        }
                    }
                }
            }
            2 -> {
                val presenter = target as TimelineFeedPresenter
                // The cast only checks that the result is an Event, and its contents are not used.
                result as Event
                presenter.refreshFeedData()
            }
            3 -> {
                val callback = target as TimelineFeedAdapterLambda21
                result as FavouriteResponse
                callback.invoke()
            }
            4 -> {
                val callback = target as TimelineFeedAdapterLambda22
                Crashlytics.logException(result as Throwable)
                callback.invoke()
            }
            5 -> {
                val callback = target as VideoShareItemLambda12
                Crashlytics.logException(result as Throwable)
                callback.invoke()
            }
            else -> {
                val callback = target as TimelineFeedAdapterLambda22
                Crashlytics.logException(result as Throwable)
                callback.invoke()
            }
        }
    }
}
