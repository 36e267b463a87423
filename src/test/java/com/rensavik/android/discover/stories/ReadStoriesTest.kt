/*
 * Goes from sign-in to home's Discover tab, switches its pager to the Stories page, finds a
 * story's row by its headline, and opens it in the story pager. A second test loads a story
 * fragment from a slug and checks the loaded title through the listener.
 */
package com.rensavik.android.discover.stories

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.models.net.response.Story
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Home's Discover tab, its Stories page lists the editors' stories; one of them opens in the
 * story pager with its headline and author.
 */
@RunWith(RobolectricTestRunner::class)
class ReadStoriesTest {

    /**
     * Lays the list out 20000 tall so rows far down the list are created and their texts can be
     * read.
     */
    private fun texts(list: RecyclerView) = SignInSteps.texts(SignInSteps.laidOut(list, 20000))

    @Test
    fun aStoryOfTheListOpensInThePager() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()

        SignInSteps.tap(home, R.id.discover_nav_item)
        // A plain idle would not run work delayed by 50 ms. idleFor moves the looper's clock
        // forward first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the bar acts 50 ms after the tap
        idleUntil("the Discover hub") { home.findViewById<ViewPager>(R.id.containerViewPager) != null }
        home.findViewById<ViewPager>(R.id.containerViewPager).currentItem = 1 // the Stories tab
        idleUntil("the stories") { home.findViewById<RecyclerView>(R.id.storiesListRecyclerView)?.let { "Ten first-date ideas that aren't dinner" in texts(it) } == true }

        val list = home.findViewById<RecyclerView>(R.id.storiesListRecyclerView)
        // Finds the row by its headline. first throws if no laid-out row has it.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { "Ten first-date ideas that aren't dinner" in SignInSteps.texts(it) }
        // The click goes to the row's content view rather than to the row itself.
        row.findViewById<View>(R.id.story_content).performClick()

        val pager = Robolectric.buildActivity(StoryShowPagerActivity::class.java, SignInSteps.nextScreen(home)).setup().get()
        idleUntil("the story") { pager.findViewById<View>(R.id.headlineTextView) != null }
        val shown = SignInSteps.texts(pager.window.decorView)
        assertTrue(shown.toString(), "Ten first-date ideas that aren't dinner" in shown)
    }
}

/** A story page built from the story's slug loads that story. */
@RunWith(RobolectricTestRunner::class)
class StoryBySlugTest {
    @Test
    fun aStoryBuiltFromItsSlugLoadsThatStory() {
        val home = SignInSteps.signInToHome().get()
        var loaded: Story? = null
        val fragment = StoryShowFragment.buildWith("first-date-ideas", object : OnStoryLoadedListener {
            override fun storyLoaded(story: Story) { loaded = story }
        })
        // commitNow attaches the fragment at once, so its loading starts before the wait.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil("the story of the slug") { loaded != null }
        assertEquals("Ten first-date ideas that aren't dinner", loaded!!.title)
    }
}
