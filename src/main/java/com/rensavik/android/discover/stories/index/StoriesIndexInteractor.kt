package com.rensavik.android.discover.stories.index

import com.rensavik.android.domain.discover.stories.StoriesRepository
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.stories.StoriesRepositoryImpl

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Single-story lists never paginate: counts above zero return an empty Maybe.
 */
class StoriesIndexInteractor(
        val client: HornetApiClient,
        val storyListId: StoryListId,
        val storiesRepository: StoriesRepository = StoriesRepositoryImpl) {
    /**
     * Returns a list of story ids
     */
    fun getStoryIds(pageSize: Int): Maybe<List<Long>> =
            when (storyListId) {
                is StoryListId.SingleStory -> Maybe.just(listOf(storyListId.storyId))
                else -> getStories(pageSize).map { it.map { it.id } }
            }

    /**
     * Returns a list of internal (not external) story ids
     */
    fun getInternalStoryIds(pageSize: Int): Maybe<List<Long>> = when (storyListId) {
        is StoryListId.SingleStory -> Maybe.just(listOf(storyListId.storyId))
        else -> getStories(pageSize).map { it.filter { !it.external }.map { it.id } }
    }

    /**
     * Returns the cached stories of the current list, or loads the first page if none are cached
     */
    fun getStories(pageSize: Int): Maybe<List<Story>> {
        // A non-empty cache is returned without a network call, so only an empty list leads to
        // fetching the first page.
        val storiesInList = storiesRepository.getStoriesInList(storyListId)
        storiesInList.let {
            if (it.isNotEmpty()) return Maybe.just(it)
        }
        return getMoreStories(0, pageSize)
    }

    /**
     * Get the next story ids in the current list based on the currentStoriesCount for pagination
     */
    fun getMoreStoryIds(currentStoriesCount: Int, pageSize: Int) = getMoreStories(currentStoriesCount, pageSize).map { it.map { it.id } }

    /**
     * Get the next stories in the current list based on the currentStoriesCount for pagination
     */
    fun getMoreStories(currentStoriesCount: Int, pageSize: Int): Maybe<List<Story>> = when (storyListId) {
        // if there is only one story, make an api call to get the story
        is StoryListId.SingleStory -> if (currentStoriesCount == 0) client.getStoryById(storyListId.storyId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { storiesRepository.storeStory(it.story) }
                .map { listOf(it.story) }
                .toMaybe()
        else Maybe.empty()
        // if the story is identified by a slug instead of id, look it up by that
        is StoryListId.SingleStorySlug -> if (currentStoriesCount == 0) client.getStoryBySlug(storyListId.storySlug)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { storiesRepository.storeStory(it.story) }
                .map { listOf(it.story) }
                .toMaybe()
        else Maybe.empty()
        // if this is the latest stories list or the current top stories list, request stories based on pagination
        is StoryListId.LatestStories, is StoryListId.TopStories -> {
            // Only LatestStories reaches the else branch here, so it maps to "latest".
            val tab = when (storyListId) {
                is StoryListId.TopStories -> "top"
                else -> "latest"
            }
            // Pages are 1-based and derived from the loaded count. For example, 20 stories with
            // pageSize 10 request page 3, and a partial 25 also requests page 3. Fetched stories
            // are appended to the cached list.
            Maybe.fromSingle(client
                    .discoverStories(tab, currentStoriesCount / pageSize + 1, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { storiesRepository.addStoriesToList(storyListId, it.stories) }
                    .map { it.stories.toList() })
        }
    }

    /**
     * Clears all the stories from the current list
     */
    fun clearStories() {
        // After clearing, the next getStories call fetches again from page one.
        storiesRepository.clearStoriesList(storyListId)
    }
}
