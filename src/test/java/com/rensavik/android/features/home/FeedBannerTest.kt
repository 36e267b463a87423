package com.rensavik.android.features.home

import android.os.Looper
import android.view.ViewGroup
import com.mopub.mobileads.MoPubView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.ads.providers.MoPubProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's Remote Config defaults place the phone banner ("hpb") on the feed, with its
 * MoPub ad unit. After sign-in, Home's banner slot asks the ad network (every provider name resolves
 * to MoPubProvider, the served MoPub SDK, whose request reaches no server here and ends in the
 * code's no-fill path): no banner loads, and the slot stays empty.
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
        idleUntil("MoPub's banner asked for its unit", stepMs = 20) {
            (MoPubProvider.getPlacementLoader("hpb") as? MoPubView)?.getAdUnitId() == "feed-banner-unit"
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, slot!!.childCount)
    }
}
