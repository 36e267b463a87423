package com.rensavik.android.features.home

import android.view.ViewGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mopub.mobileads.MoPubView
import com.rensavik.android.R
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.activity.DeclaredServices
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 53: with Remote Config placing the phone banner ("hpb") on the feed (the app's defaults place
 * none), Home's banner slot asks the ad network (every provider name resolves to MoPubProvider, the
 * served MoPub SDK, which reaches no network here) and holds the banner view that the code puts
 * there. The values are given the way Firebase lets a test do it: as Remote Config defaults, on top
 * of the app's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeclaredServices::class])
class FeedBannerTest {

    @Test
    fun theFeedsBannerSlotHoldsTheAdNetworksBanner() {
        val splash = SignInSteps.launch().get()
        val config = FirebaseRemoteConfig.getInstance()
        val values = config.all.mapValues { it.value.asString() } +
            mapOf("advertising" to """{"hpb":[{"mopub":"feed-banner-unit"}]}""", "hpb" to """{"enabled":true,"screens":["feed"]}""")
        val given = config.setDefaultsAsync(values)
        idleUntil("the values", stepMs = 20) { given.isComplete }
        // The Application's ad start-up reads them once (HornetApplication.onCreate, before any test
        // code runs): run it again, as the next start of the process does with the values it has.
        AATPresenter.onApplicationCreate(SignInSteps.app)
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        idleUntil("remote config to settle", stepMs = 20) { FirebaseRemoteConfigHelper.configFetched }

        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()
        val slot = home.findViewById<ViewGroup>(R.id.adContainer)
        idleUntil("the banner in its slot", stepMs = 20) { slot.childCount > 0 }
        assertEquals(MoPubView::class.java, slot.getChildAt(0).javaClass)
    }
}
