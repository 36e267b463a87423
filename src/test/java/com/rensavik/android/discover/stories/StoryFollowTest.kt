package com.rensavik.android.discover.stories

import android.app.Application
import android.os.Looper
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.stories.StoriesRepositoryImpl
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** Job 37: a story opened by its link is fetched once, kept, and followed under its real id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryFollowTest {

    private val calls = mutableListOf<String>()
    private var reaction: Completable = Completable.complete()
    private val client = object : HornetApiClient by unused() {
        override fun getStoryBySlug(slug: String): Single<Story.Wrapper> { calls += "bySlug:$slug"; return Single.just(story(7301)) }
        override fun getStoryById(storyId: Long): Single<Story.Wrapper> { calls += "byId:$storyId"; return Single.just(story(storyId)) }
        override fun reactToStory(storyId: Long, reaction: ContentLike): Completable { calls += "react:$storyId"; return this@StoryFollowTest.reaction }
    }

    private fun story(id: Long) = JsonUtils.getFullFeaturedGsonInstance().fromJson("""{"article":{"id":$id,"title":"Pride","header_image":"",
        "url":"","external":false,"slug":"pride","reactions":{"total":3,"reacted_to_by_me":false},
        "created_at":"2026-03-01T10:00:00Z","author":"Ed","photos":[]}}""", Story.Wrapper::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aLinkedStoryIsFetchedBySlugThenKeptAndFollowedByItsId() {
        val interactor = StoryInteractor(client, 0L, "pride", StoriesRepositoryImpl)
        var shown: Story? = null
        interactor.getStory().subscribe { s -> shown = s }
        idle()
        assertEquals(7301L, shown!!.id)
        assertEquals(7301L, interactor.storyId)

        interactor.getStory().subscribe { s -> shown = s } // from the store, no request
        interactor.followStory().subscribe()
        idle()
        assertTrue(StoriesRepositoryImpl.getStory(7301)!!.reactions.isLikedByUser)

        reaction = Completable.error(IOException("offline"))
        interactor.unfollowStory().subscribe({}, {})
        idle()
        assertTrue("a failed unfollow keeps the story followed", StoriesRepositoryImpl.getStory(7301)!!.reactions.isLikedByUser)
        assertEquals(listOf("bySlug:pride", "react:7301", "react:7301"), calls)

        interactor.refreshStory().subscribe()
        idle()
        assertEquals("byId:7301", calls.last())
        assertFalse(StoriesRepositoryImpl.getStory(7301)!!.reactions.isLikedByUser) // the server's answer wins
    }
}
