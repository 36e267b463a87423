/*
 * Hosts an empty container and swaps a member's TimelineFeedFragment into it only after a matching
 * ShowTimeLineFeedEvent arrives on RxEventBus. buildWith stores the member id, username and
 * own-profile flag as arguments, and the delegated properties read them back. onCreate opens the
 * bus subscription and onDestroy disposes it. The isFragmentCommitted flag stops a second replace.
 */
package com.rensavik.android.fragments.activity

import android.os.Bundle
import com.rensavik.android.R
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.discover.guys.commons.events.ShowTimeLineFeedEvent
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.utils.helpers.fragmentBooleanArg
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.fragmentStringArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TimelineFeedContainerFragment : BaseFragment(R.layout.fragment_timeline_feed_container) {

    /**
     * Set before the coroutine is launched, so later matching events are skipped at once; it is
     * reset only when commit throws.
     */
    private var isFragmentCommitted = false

    /**
     * This is a var so onCreate can swap in a fresh composite, because a disposed
     * CompositeDisposable immediately disposes anything added to it.
     */
    private var showTimeLineDisposable = CompositeDisposable()

    private val memberId by fragmentLongArg(0L)
    private val memberUsername by fragmentStringArg("")
    private val isOwnProfile by fragmentBooleanArg(false)

    companion object {
        // Arguments go into a Bundle so the system can restore them when it recreates the
        // fragment; isOwnProfile defaults to false.
        fun buildWith(memberId: Long,
                      memberUsername: String,
                      isOwnProfile: Boolean = false): TimelineFeedContainerFragment {

            return TimelineFeedContainerFragment().apply {
                arguments = Bundle().apply {
                    putLong("memberId", memberId)
                    putString("memberUsername", memberUsername)
                    putBoolean("isOwnProfile", isOwnProfile)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Covers onCreate running again on an instance whose composite was disposed by an earlier
        // onDestroy.
        if (showTimeLineDisposable.isDisposed) {
            showTimeLineDisposable = CompositeDisposable()
        }

        // The timeline feed is only attached once, when this member's feed is requested
        showTimeLineDisposable += RxEventBus.observable.subscribeBy(onNext = { event ->
            if (event is ShowTimeLineFeedEvent) {
                // Events for other members are ignored. For example, a fragment with memberId 42
                // reacts only to an event carrying 42, and only while the flag is still false.
                if (!isFragmentCommitted && memberId == event.memberId) {
                    isFragmentCommitted = true
                    // Dispatchers.Main runs the transaction on the UI thread, whatever thread
                    // delivered the event. GlobalScope is not cancelled with this fragment, so the
                    // block checks isValid before it uses the fragment manager.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (isValid()) {
                            // commit throws IllegalStateException once state is saved; it is
                            // swallowed and the flag is cleared, so a later event can retry.
                            try {
                                // If fragmentManager is null, the safe calls skip the transaction
                                // and the flag stays set.
                                fragmentManager?.beginTransaction()?.replace(
                                    R.id.container,
                                    TimelineFeedFragment.buildWith(FeedId.Member(memberId), memberUsername, isOwnProfile, false)
                                )?.commit()
                            } catch (e: IllegalStateException) {
                                isFragmentCommitted = false
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Disposing here stops bus events from reaching this fragment once it is destroyed.
     */
    override fun onDestroy() {
        if (!showTimeLineDisposable.isDisposed)
            showTimeLineDisposable.dispose()

        super.onDestroy()
    }
}
