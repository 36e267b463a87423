/*
 * Keeps stories in memory in two places: a size-bounded LRU cache for single stories and a map of
 * story lists keyed by list id. Lookup by story id checks the cache first, then scans every list.
 * SingleStory ids never get a list of their own and are answered through that lookup. clearAll
 * empties both stores.
 */
package com.rensavik.android.repositories.discover.stories

import androidx.collection.LruCache
import com.rensavik.android.domain.discover.stories.StoriesRepository
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.models.net.response.Story
import java.util.IdentityHashMap

object StoriesRepositoryImpl : StoriesRepository {

    /**
     * Capacity of the overflow cache. LruCache counts each entry as size one by default, so it
     * holds at most six stories and evicts the least recently used.
     */
    const val STORAGE_SIZE = 6

    /**
     * Keeps individually stored stories, looked up before the story lists.
     */
    private val overflowStorage: LruCache<Long, Story> = LruCache(STORAGE_SIZE)

    /**
     * IdentityHashMap compares keys by reference, so two equal but distinct StoryListId instances
     * get separate lists.
     */
    private val storyLists = IdentityHashMap<StoryListId, MutableList<Story>>(2)

    override fun getStory(storyId: Long): Story? {
        // A cache hit wins. Otherwise the first match across all lists, in map iteration order, is
        // returned.
        return overflowStorage[storyId] ?: storyLists.values.flatten().find { it.id == storyId }
    }

    override fun storeStory(story: Story) {
        overflowStorage.put(story.id, story)
    }

    override fun getStoriesInList(listId: StoryListId): List<Story> {
        if (listId is StoryListId.SingleStory) {
            // Returns either no story or exactly one.
            return getStory(listId.storyId)?.let { listOf(it) } ?: emptyList()
        }
        // Hands out the live mutable list, creating an empty one when the id is absent.
        return storyLists.ensureStoryList(listId)
    }

    override fun addStoriesToList(listId: StoryListId, stories: List<Story>) {
        if (listId is StoryListId.SingleStory) return
        storyLists.ensureStoryList(listId).apply {
            // Stories already in the list (by equals) are skipped.
            addAll(stories.filter { it !in this })
        }
    }

    override fun clearStoriesList(listId: StoryListId) {
        if (listId is StoryListId.SingleStory) return
        // A later get or add recreates an empty list for this id.
        storyLists -= listId
    }

    fun clearAll() {
        storyLists.clear()
        overflowStorage.evictAll()
    }

    private fun IdentityHashMap<StoryListId, MutableList<Story>>.ensureStoryList(listId: StoryListId) =
        getOrPut(listId) { mutableListOf() }

}
