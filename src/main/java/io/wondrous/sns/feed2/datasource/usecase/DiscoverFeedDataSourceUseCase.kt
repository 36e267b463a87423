/*
 * Loads discover feed pages from VideoRepository and turns each one into a ScoredCollection of
 * DiscoverItem rows. The shape of the cursor picks the path: a "source:cursor" pair loads that
 * source's broadcasts, and any other cursor loads the categories. CategoriesLoader does the
 * request and records shared state in two AtomicReferences. execute wraps a source page into a
 * single FEED row through toFeedCategory, which consumes the last seen category, so a category
 * page must load before the source page if the row is to get that category's title.
 */
package io.wondrous.sns.feed2.datasource.usecase

import io.reactivex.Flowable
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverContentType
import io.wondrous.sns.data.model.discover.DiscoverItem
import io.wondrous.sns.data.model.discover.DiscoverLayoutType
import io.wondrous.sns.data.model.discover.DiscoverViewAllVisibility
import io.wondrous.sns.data.model.feed.FeedContentItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class DiscoverFeedDataSourceUseCase @Inject constructor(private val repo: VideoRepository) {

    /**
     * Set by a category load to its last item; toFeedCategory reads it and resets it to null.
     */
    val lastSeenFeedCategory = AtomicReference<DiscoverItem>()
    /**
     * Holds the latest broadcasts page loaded by source.
     */
    val discoverBroadcastsForYou = AtomicReference<ScoredCollection<VideoItem>>()

    /**
     * Loads a feed page for [cursor]: a "source:cursor" pair loads the broadcasts of that source,
     * any other cursor loads the discover categories.
     */
    class CategoriesLoader(
        private val cursor: String,
        private val useCase: DiscoverFeedDataSourceUseCase,
        private val filters: SnsSearchFilters,
        private val feedParams: List<SnsBroadcastIncludeData>,
        private val categories: List<LiveFeedTab>
    ) : Callable<Flowable<*>> {

        override fun call(): Flowable<*> {
            val repo = useCase.repo
            // Exactly two parts select the source path. Example: "abc:40" gives source "abc" and
            // cursor "40"; "abc" (one part) or "a:b:c" (three parts) takes the category path with
            // the whole cursor.
            val parts = cursor.split(SOURCE_DELIMITER)
            if (parts.size == SOURCE_SPLIT_LENGTH) {
                val source = parts[0]
                // parts[1] is the repository cursor; the page size is 20.
                return repo.getDiscoverBroadcastsBySource(parts[1], PAGE_SIZE, source, filters, feedParams)
                    .map { broadcasts ->
                        useCase.discoverBroadcastsForYou.set(broadcasts)
                        broadcasts
                    }
            }
            return repo.getDiscoverCategories(categories, cursor, filters, feedParams)
                .map { discoverCategories ->
                    discoverCategories.items.lastOrNull()?.let { useCase.lastSeenFeedCategory.set(it) }
                    discoverCategories
                }
        }
    }

    /**
     * One discover feed page for [cursor] as discover rows (see [CategoriesLoader]): a source page
     * of broadcasts becomes one FEED row of that source, titled with the last seen category (once),
     * whose score joins the source to the page's next score.
     */
    fun execute(
        cursor: String,
        filters: SnsSearchFilters,
        includeData: List<SnsBroadcastIncludeData>?,
        categories: List<LiveFeedTab>
    ): Flowable<ScoredCollection<DiscoverItem>> {
        // The cursor is split here in the same way as in the loader, so the branch below matches
        // the collection type that the loader returned and each cast holds.
        val parts = cursor.split(SOURCE_DELIMITER)
        // defer runs the loader again on every subscription; null includeData becomes an empty
        // list.
        return Flowable.defer(CategoriesLoader(cursor, this, filters, includeData.orEmpty(), categories))
            .map { page ->
                @Suppress("UNCHECKED_CAST")
                if (parts.size == SOURCE_SPLIT_LENGTH) {
                    toFeedCategory(parts[0], page as ScoredCollection<VideoItem>)
                } else {
                    page as ScoredCollection<DiscoverItem>
                }
            }
    }

    private fun toFeedCategory(categoryId: String, collection: ScoredCollection<VideoItem>): ScoredCollection<DiscoverItem> {
        // The last seen category's title is used for one page only.
        val lastSeenCategory = lastSeenFeedCategory.getAndSet(null)
        val title = lastSeenCategory?.title ?: ""
        // With no stored category the row gets an empty title that is still shown.
        val showTitle = lastSeenCategory?.showTitle ?: true
        // Taken from the first broadcast; null when the page has no items.
        val correlationId = collection.items.firstOrNull()?.metadata?.correlationId
        val items = listOf(
            DiscoverItem(
                DiscoverCardType.LARGE_SQUARE,
                DiscoverCardType.LARGE_SQUARE,
                title,
                showTitle,
                categoryId,
                DiscoverLayoutType.FEED,
                DiscoverViewAllVisibility(),
                ScoredCollection<FeedContentItem>(collection.items, collection.score, collection.total),
                DiscoverContentType.BROADCAST,
                correlationId
            )
        )
        // Prefixes the page score with the source so the next execute stays on the source path.
        // Example: categoryId "abc" with score "60" gives cursor "abc:60".
        return ScoredCollection(items, "$categoryId$SOURCE_DELIMITER${collection.score}")
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val SOURCE_SPLIT_LENGTH = 2
        private const val SOURCE_DELIMITER = ":"
    }
}
