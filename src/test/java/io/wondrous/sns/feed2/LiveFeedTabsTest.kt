package io.wondrous.sns.feed2

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.DaggerSnsLiveComponent
import io.wondrous.sns.feed2.model.LiveFeedVideoParams
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.testing.LiveTestApp
import io.wondrous.sns.testing.configs
import io.wondrous.sns.testing.quiet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 49: the live feed's tabs follow the live config, and a stream opened in a tab asks for the
 * stream screen with its broadcast id. Through the screens' view models and navigator from the
 * SDK's graph: the tabs screen and its tab feeds cannot be shown (see test-faults.md, job 49).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LiveTestApp::class)
class LiveFeedTabsTest {

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    }

    @Test
    fun theConfigsTabsShowAndAnOpenedStreamAsksForTheStreamScreen() {
        val order = listOf(LiveFeedTab.NEWEST, LiveFeedTab.FOLLOWING_MARQUEE, LiveFeedTab.TRENDING, LiveFeedTab.UNKNOWN, LiveFeedTab.FOLLOWING)
        val live = ApplicationProvider.getApplicationContext<LiveTestApp>()
            .start("config" to configs("getLiveConfig" to quiet<LiveConfig> { n, _ -> if (n == "getFeedTabOrder") order else null }))
        val graph = live.mSnsLiveComponent as DaggerSnsLiveComponent.SnsLiveComponentImpl
        val models = ViewModelProvider(ViewModelStore(), graph.viewModelFactory())
        val tabs = models[LiveFeedTabsViewModel::class.java].mTabs.apply { observeForever {} }
        val feed = models[LiveFeedViewModel::class.java]
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        feed.mBroadcastViewerParams.observeForever { event -> event.getContentIfNotHandled()?.let { graph.liveBroadcastNavigatorProvider.get().navigateToBroadcast(screen, it) } }

        // a tap on a stream in the New tab, as AbsLiveFeedFragment.openVideoItem passes it on
        val stream = UserVideoFeedItem(quiet<SnsVideo> { n, _ -> if (n == "getObjectId") "b-9" else null }, VideoMetadata("b-9"))
        feed.mVideoItemSubject.onNext(LiveFeedViewModel.BroadcastHelper().apply {
            videoItem = stream
            snapshot = listOf(stream)
            liveFeedVideoParamsList = arrayListOf(LiveFeedVideoParams("b-9", false))
            source = "new"
            snsEventLiveViewBroadcast = SnsEventLiveViewBroadcast(null, null)
        })
        idleUntil { tabs.value != null && shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(listOf(LiveFeedTab.NEWEST, LiveFeedTab.TRENDING, LiveFeedTab.FOLLOWING), tabs.value)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(listOf("live.broadcast", "b-9", "new"), listOf(opened.action, opened.getStringExtra("broadcast_id"), opened.getStringExtra("source")))
    }
}
