package com.rensavik.android.discover.guys.search

import android.app.Application
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.NewGuysSearchQueryEvent
import com.rensavik.android.models.net.HashtagsListWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.guys.SearchSuggestionsRepositoryImpl
import com.rensavik.android.routing.Router
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.testing.unused
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 14: searching members by username or hashtag, with the suggestions as one types. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberSearchTest {

    private val activity = TestFirebase.activity()
    private val events = mutableListOf<String>()

    private fun tags(vararg titles: String) = Single.just(HashtagsListWrapper().apply {
        hashtags = titles.map { t -> HashtagsListWrapper.HashtagWrapper().apply { hashtag = HashtagsListWrapper.HashtagWrapper.Hashtag().apply { title = t } } }
    })

    private val client = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override fun getPopularHashtags(): Single<HashtagsListWrapper> { events += "api:popular"; return tags("#bears", "#pride") }
        override fun getHashtagSuggestions(query: String): Single<HashtagsListWrapper> {
            events += "api:$query"
            return tags("beach", "beachbum")
        }
    }
    private val view = object : SearchGuysMasterView by unused() {
        override val displayedSuggestedSearchCardsCount = 1 // cards already shown: no discover fetch
        override fun setHashtagOrUsernameSearchQuery(query: String) { events += "query:$query" }
        override fun showPopularSearchSuggestions(suggestions: List<String>) { events += "popular:$suggestions" }
        override fun showSearchSuggestions(suggestions: List<String>) { events += "suggest:$suggestions" }
        override fun setSearchResult(searchCriteria: MemberListId?, changedFilters: Boolean?) {
            events += when (searchCriteria) {
                is MemberListId.SearchUsernameQuery -> "user:" + searchCriteria.query
                is MemberListId.SearchHashtagsQuery -> "tag:" + searchCriteria.query
                else -> "other:$searchCriteria"
            }
        }
        override fun showProgressIndicator() {}
        override fun hideProgressIndicator() {}
    }

    private fun presenter() = SearchGuysMasterPresenter(view, unused<Router>(), MemberListId.Nearby, activity, client)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun suggestionsFollowTheTypedTextAndAreCachedUntilTheScreenCloses() {
        SearchSuggestionsRepositoryImpl.clearSuggestions()
        val presenter = presenter()
        presenter.onViewCreated()
        idle()
        RxEventBus.post(NewGuysSearchQueryEvent("  ##beach "))
        idle()
        presenter.onHashtagOrUsernameSearchQueryChange("#beach") // same query: from the cache
        idle()
        assertEquals(listOf(
            "query:", "api:popular", "popular:[#bears, #pride]",
            "query:##beach", "api:#beach", "suggest:[@beach, #beach, #beachbum]",
            "query:#beach", "suggest:[@beach, #beach, #beachbum]",
        ), events)

        events.clear()
        presenter.onDestroyView() // the cache goes with the screen
        presenter().onViewCreated()
        idle()
        assertEquals(listOf("query:", "api:popular", "popular:[#bears, #pride]"), events)
    }

    @Test
    fun aSearchNeedsALongEnoughUsernameOrHashtag() {
        val presenter = presenter()
        val accepted = listOf("@ab", "@@bobby", "#a", "#ab", " ##ab ", "bo", "bob")
            .filter { presenter.onHashtagOrUsernameSearchQuerySubmit(it) }
        assertEquals(listOf("@@bobby", "#ab", " ##ab ", "bob"), accepted) // the sign counts: "@ab" is too short
        assertEquals(listOf("user:@bobby", "tag:#ab", "tag:#ab", "user:@bob"), events)
    }
}
