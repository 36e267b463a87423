package com.rensavik.android.features.home

import android.view.ViewGroup
import com.mopub.mobileads.MoPubView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 53: the app's Remote Config defaults place the phone banner ("hpb") on the feed, with its
 * MoPub ad unit. After sign-in, Home's banner slot asks the ad network (every provider name resolves
 * to MoPubProvider, the served MoPub SDK, whose request reaches no server here and ends in the
 * code's no-fill path) and holds the banner view that the code puts there.
 */
@RunWith(RobolectricTestRunner::class)
class FeedBannerTest {

    @Test
    fun theFeedsBannerSlotHoldsTheAdNetworksBanner() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        // Home places its banner only once Remote Config has settled (its fetch reaches no server here).
        idleUntil("remote config to settle", stepMs = 20) { FirebaseRemoteConfigHelper.configFetched }

        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()
        val slot = home.findViewById<ViewGroup>(R.id.adContainer)
        idleUntil("the banner in its slot", stepMs = 20) { slot.childCount > 0 }
        assertEquals("feed-banner-unit", (slot.getChildAt(0) as MoPubView).getAdUnitId())
    }
}
