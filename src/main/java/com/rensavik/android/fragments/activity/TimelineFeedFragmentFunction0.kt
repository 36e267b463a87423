/*
 * A lambda for TimelineFeedFragment whose action classId selects. Ids 0, 4 and 5 build and return
 * an object: a user video carousel presenter, a global feed presenter, or a router callback. Ids 1
 * to 3 and the fallback navigate or post work to the UI thread, then return Unit.
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.R
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.user_video.UserVideoCarouselPresenter

class TimelineFeedFragmentFunction0(private val fragment: TimelineFeedFragment, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            0 -> return UserVideoCarouselPresenter(fragment.requireContext(), fragment.router)
            // The paywall gets a new instance with classId 3 as its callback, so invoking that
            // callback opens the premium purchase screen.
            1 -> fragment.router.openDynamicPayWall("swcyo_search", TimelineFeedFragmentFunction0(fragment, 3))
            2 -> fragment.router.openPurchasePremium("Ad tapRemove","hnf", R.string.settings_premium_feature_remove_ads)

            3 -> fragment.router.openPurchasePremium(
                R.string.settings_premium_feature_who_checked_you_out,
                "feed_who_checked_you_out_carousel",
                null,
                false
            )
            4 -> return GlobalTimelineFeedPresenter(
                fragment,
                fragment.router,
                fragment.feedId,
                fragment.requireContext(),
                presenters = arrayOf<LifecycleBoundPresenter>(fragment.userVideoPresenter)

            )
            5 -> {
                // If the context is null or does not implement RouterProvider, error() throws
                // IllegalStateException with this message.
                val provider = fragment.context as? RouterProvider
                    ?: error("TimelineFeedFragment is not attached to a RouterProvider")
                return TimelineFeedRouterCallback(
                    fragment.requireContext(),
                    provider.router
                )
            }
            else -> fragment.activity?.runOnUiThread(BaseFeedPresenterRunnable(fragment, 1))

        }
        return Unit
    }
}
