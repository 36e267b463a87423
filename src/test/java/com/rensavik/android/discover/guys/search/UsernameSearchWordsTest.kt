/*
 * Checks the search presenter on a multi-word username query, both for the suggestions built while
 * typing and for the query it submits. The fake view records only suggestions and username
 * results. The client answers every hashtag lookup with an empty list.
 */
package com.rensavik.android.discover.guys.search

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.models.net.HashtagsListWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.guys.SearchSuggestionsRepositoryImpl
import com.rensavik.android.routing.Router
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.testing.unused
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A username search of several words looks for the first word, as suggested and as submitted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UsernameSearchWordsTest {

    /**
     * Declared before the properties, so it runs before events, client and view are initialized.
     */
    init {
        TestFirebase.start(ApplicationProvider.getApplicationContext())
    }

    private val events = mutableListOf<String>()
    private val client = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        // Popular hashtags reuse the empty suggestion answer.
        override fun getPopularHashtags() = getHashtagSuggestions("")
        override fun getHashtagSuggestions(query: String) = Single.just(HashtagsListWrapper().apply { hashtags = emptyList() })
    }
    private val view = object : SearchGuysMasterView by unused() {
        override val displayedSuggestedSearchCardsCount = 1 // cards already shown: no discover fetch
        override fun showPopularSearchSuggestions(suggestions: List<String>) {}
        override fun setHashtagOrUsernameSearchQuery(query: String) {}
        override fun showSearchSuggestions(suggestions: List<String>) { events += "suggest:$suggestions" }
        // Casts to a username query, so any other search criteria throws and fails the test.
        override fun setSearchResult(searchCriteria: MemberListId?, changedFilters: Boolean?) {
            events += "user:" + (searchCriteria as MemberListId.SearchUsernameQuery).query
        }
        override fun showProgressIndicator() {}
        override fun hideProgressIndicator() {}
    }

    @Test
    fun theFirstWordIsTheUsername() {
        // Clears suggestions kept statically, so state left from earlier tests cannot change the
        // expected list.
        SearchSuggestionsRepositoryImpl.clearSuggestions()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val presenter = SearchGuysMasterPresenter(view, unused<Router>(), MemberListId.Nearby, activity, client)
        presenter.onViewCreated()
        // Typing "kim lee" is expected to suggest "@kim" for the first word and "#kim #lee" for
        // both words as hashtags.
        presenter.onHashtagOrUsernameSearchQueryChange("kim lee")
        // The suggestions arrive through the main looper, so it must run before submitting.
        shadowOf(Looper.getMainLooper()).idle()
        // Extra leading and inner spaces still give "@kim", and an existing "@" is not doubled:
        // "@kimmy lee" gives "@kimmy". Each submit returns true.
        assertTrue(presenter.onHashtagOrUsernameSearchQuerySubmit(" kim  lee "))
        assertTrue(presenter.onHashtagOrUsernameSearchQuerySubmit("@kimmy lee"))
        assertEquals(listOf("suggest:[@kim, #kim #lee]", "user:@kim", "user:@kimmy"), events)
    }
}
