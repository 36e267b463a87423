/*
 * Serves as both a fragment result listener and a next-date tab listener. For fragment results, id
 * 1 reports that onboarding was closed, and any other id toggles a follow based on a returned
 * profile result. onTabChange ignores the id and always forwards the chosen tab to the view model.
 */
package io.wondrous.sns.feed2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.nextdate.marquee.NextDateTab
import io.wondrous.sns.nextdate.marquee.NextDateTabLayoutHolder
import io.wondrous.sns.profileresult.UserProfileResult

class LiveFeedTabsFragmentResultListener(
    private val fragment: LiveFeedTabsFragment,
    private val classId: Int
) : FragmentResultListener, NextDateTabLayoutHolder.TabListener {
    companion object {
        const val CLASS_ID = 1
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when(classId) {
            LiveFeedTabsFragmentResultListener.CLASS_ID ->
                fragment.mOnboardingViewModel.onOnboardingClose(
                    OnboardingType.NUE_LIVE_TAB,
                    result.getBoolean("DISMISSED_BY_BUTTON")
                )
            else -> {
                val profileResult =
                    result.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")
                // A result without the profile parcel is ignored.
                if (profileResult != null) {
                    val viewModel = fragment.mViewModel
                    // Requests the opposite of the result's following flag, so the follow state
                    // toggles relative to what the profile screen returned.
                    viewModel.mProfileRepository.follow(
                        profileResult.tmgUserId,
                        !profileResult.following,
                        profileResult.followSource,
                        null
                    )
                        .compose(viewModel.mRxTransformer.completableSchedulers())
                        .onErrorComplete()
                        .subscribe()
                }
            }
        }
    }

    override fun onTabChange(tab: NextDateTab) {
        fragment.mViewModel.mSelectedNextDateTab.setValue(tab)
    }
}
