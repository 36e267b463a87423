/*
 * Loads pages of scheduled shows from the repository for a cached paging list. Each page request
 * first zips two one-shot lookups, the default show type from live config and the set of languages
 * to filter by, then asks the repository for that page. The score of each returned collection
 * becomes the key of the next page. The Factory builds a new data source around a given pages
 * cache and passes its current type, which falls back to the configured default when null.
 */
package io.wondrous.sns.scheduledshows

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScheduledShowsRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.paging.CachedPaginationDataSource
import io.wondrous.sns.paging.PagesCache

class ScheduledShowsDataSource(
        val repository: ScheduledShowsRepository,
        configRepository: ConfigRepository,
        val type: String?,
        val deviceLocales: List<String>,
        val searchRepository: SearchRepository,
        cache: PagesCache<String, ScheduledShow>
): CachedPaginationDataSource<String, ScheduledShow, ScoredCollection<ScheduledShow>>(cache) {

    /**
     * Takes the first type of the configured shows menu. Falls back to "all" when that list is
     * empty or the config stream completes without emitting.
     */
    val defaultType = configRepository.liveConfig.map { it.scheduledShowsConfig.menuOrder.firstOrNull() ?: "all" }.first(
        "all"
    ).subscribeOn(Schedulers.io())
    /**
     * Uses only the first combined value. With the shows' language filter off the set is empty,
     * which asks for every language. It errors if either stream completes before both have
     * emitted.
     */
    val localeLanguages = searchRepository.getSearchFilters().map { it.languages }
            .let { locales -> Observable.combineLatest(configRepository.liveConfig, locales,
                BiFunction<LiveConfig, List<String>, Set<String>> { config, filtersLocales ->
                    // Languages chosen in the search filters take precedence over the device locales
                    if (config.scheduledShowsConfig.languageFilterEnabled) {
                        // For example, with the filter on, no search-filter languages and device
                        // locales en_US and fr_FR, the set is {en_US, fr_FR}, and any duplicate
                        // locale collapses into one entry.
                        filtersLocales.ifEmpty { deviceLocales }.toSet()
                    } else {
                        emptySet()
                    }
                }) }
            .firstOrError().subscribeOn(Schedulers.io())

    /**
     * Requests the page after pageKey, which is the score of the previous page; both zipped
     * Singles are subscribed anew on each call, so config and filters are read again for every
     * page.
     */
    override fun getPageSingle(position: Int, pageKey: String): Single<ScoredCollection<ScheduledShow>> = Single.zip(
            defaultType, localeLanguages,
            BiFunction<String, Set<String>, Pair<String, Set<String>?>>{ type, localeLanguages -> type to localeLanguages })
            .flatMap { (defaultType, languages) ->
                repository.getShows(position, type ?: defaultType, languages?.toList(), pageKey) }

    /**
     * Uses the same lookups as getPageSingle but calls getShows without a page key.
     */
    override fun getInitPageSingle(position: Int): Single<ScoredCollection<ScheduledShow>> = Single.zip(
            defaultType, localeLanguages,
            BiFunction<String, Set<String>, Pair<String, Set<String>?>> { type, localeLanguages -> type to localeLanguages })
            .flatMap { (defaultType, languages) -> repository.getShows(position, type ?: defaultType, languages?.toList()) }


    /**
     * The score of a page is the key that getPageSingle later receives for the following page.
     */
    override fun getNextPageKey(page: ScoredCollection<ScheduledShow>) = page.score

    override fun getPageResult(page: ScoredCollection<ScheduledShow>) = page.items

    /**
     * type is a var, so changing it only affects data sources created by later newInstance calls;
     * an existing source keeps the type it was built with.
     */
    class Factory(
            val repository: ScheduledShowsRepository,
            val configRepository: ConfigRepository,
            var type: String? = null,
            val deviceLocales: List<String>,
            val searchRepository: SearchRepository
    ) : CachedPaginationDataSource.Factory<String, ScheduledShow>() {


        override fun newInstance(cache: PagesCache<String, ScheduledShow>): CachedPaginationDataSource<String, ScheduledShow, *> =
            ScheduledShowsDataSource(repository, configRepository, type, deviceLocales, searchRepository, cache)
    }
}
