/*
 * Routes bus events to the timeline feed or the old notifications fragment, depending on classId.
 * Both handle badge updates and tab reselection, and the timeline also handles completed photo
 * uploads. Each event is first cast to Event, so a non-Event argument throws ClassCastException.
 * Event subtypes that are not matched are ignored. Badge updates are only acted on while the
 * fragment passes isValid().
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.bus.events.Event
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.bus.events.PhotoUploadCompletedEvent
import com.rensavik.android.bus.events.UpdateTimelineFeedBadgeEvent
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.utils.helpers.isValid
import io.reactivex.rxjava3.functions.Consumer

// Bus event handler shared by the timeline feed (classId 0) and the old notifications screen.
class TimelineFeedFragmentConsumer(private val fragment: PresenterBaseFragment, private val classId: Int) : Consumer<Any> {

    override fun accept(t: Any) {

        when (classId) {
            0 -> {
                val fragment = fragment as TimelineFeedFragment
                val event = (t as Event)
                when (event) {
                    is UpdateTimelineFeedBadgeEvent -> {
                        if (fragment.isValid()) {
                            // This branch can only show the new-activities button, never hide it,
                            // so a read timeline leaves the button as it was.
                            if (fragment.presenter.client.sessionKernel.totals.isTimelineUnread()) {

                                val sessionKernel = fragment.presenter.client.sessionKernel
                                // onResume precedes the session read. A null session gives null
                                // objectives, which counts as no onboarding and lets the button
                                // show.
                                sessionKernel.onResume()
                                val session = sessionKernel.session
                                val obj = session?.getOnboardingObjectives()

                                // Only show the button once onboarding is done (or there is none)
                                if (obj == null || obj.isCompleted() == true) {
                                    fragment.showNewActivitiesButton()
                                }
                            }
                        }
                    }

                    is NavigationTabReselectedEvent -> {
                        val binding = fragment.binding
                        if (binding != null) {
                            // The scroll work is posted to the list's message queue rather than
                            // run inline. It is given the binding and the value 2.
                            binding.list.post(BaseFeedPresenterRunnable(binding, 2))
                        }
                    }

                    is PhotoUploadCompletedEvent -> {
                        fragment.onPhotoUploadCompletedEvent(event)
                    }

                }
            }
            else -> {
                val fragment = fragment as NotificationsFragmentOld
                val event = (t as Event)
                when (event) {
                    is UpdateTimelineFeedBadgeEvent -> {
                        if (fragment.isValid()) {
                            // A count of one or more shows the button and anything lower hides it,
                            // so the button follows the current total on each update. For example,
                            // 3 unread shows it and 0 hides it.
                            if (fragment.presenter.client.sessionKernel.totals.unreadNotifications >= 1){
                                fragment.showNewNotificationsButton()
                            } else {
                                fragment.hideNewNotificationsButton()
                            }
                        }
                    }

                    is NavigationTabReselectedEvent -> {
                        // When list is null, the reselection is dropped.
                        fragment.list?.post(NotificationsFragmentOldRunnable(fragment, 1))
                    }
                }
            }

        }
    }
}
