/*
 * Extends the live feed view model with story state. When a stories repository is given, it
 * subscribes to four story streams and records per-user and global flags in a shared
 * StoriesMarqueeDynamicState. Each change then invalidates the current source of the data source
 * factory, so the paged list reloads with the new flags. The factory is a public property that is
 * never set here, and it may be null. In that case updates only change the state.
 */
package io.wondrous.sns.feed2

import com.meetme.util.time.SnsClock
import io.wondrous.sns.LiveFlags
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.datasource.StoryCreatorsDataSource
import io.wondrous.sns.feed2.stories.StoriesMarqueeDynamicState
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase
import io.wondrous.sns.tracker.SnsTracker
import javax.inject.Inject
import sns.stories.data.StoriesRepository

class DiscoverViewModel @Inject constructor(
        configRepo: ConfigRepository,
        snsProfileRepo: SnsProfileRepository,
        battleRepo: BattlesRepository,
        val videoRepository: VideoRepository,
        storiesRepository: StoriesRepository?,
        rxTransformer: RxTransformer,
        clock: SnsClock,
        flags: LiveFlags,
        tracker: SnsTracker,
        searchRepository: SearchRepository,
        favoritesPushNotificationsUseCase: FavoritesPushNagCardUseCase
) : LiveFeedViewModel(
        configRepo,
        snsProfileRepo,
        battleRepo,
        searchRepository,
        rxTransformer,
        clock,
        flags,
        tracker,
        favoritesPushNotificationsUseCase
) {

    /**
     * Every invalidate call goes through safe calls, so events that arrive before this is set only
     * update dynamicState.
     */
    var dataSourceFactory: StoryCreatorsDataSource.Factory? = null
    val dynamicState = StoriesMarqueeDynamicState()

    init {
        // With a null repository no subscriptions are made and dynamicState is never filled.
        storiesRepository?.let { source ->
            addDisposable(
                    source.storyCreatorViewState
                            .subscribe {
                                // Keyed by user id, so a later event for the same user overwrites
                                // the earlier value.
                                dynamicState.storyCreatorViewState[it.userId] = it.hasUnseenStories
                                dataSourceFactory?.source?.invalidate()
                            }
            )

            addDisposable(
                    source.hasStories
                            .subscribe {
                                dynamicState.storyCreatorHasStories[it.userId] = it.hasStories
                                dataSourceFactory?.source?.invalidate()

                            }
            )

            addDisposable(
                    source.storiesUploading()
                            .map { it.isNotEmpty() }
                            .distinctUntilChanged()
                            .subscribe {
                                // The check also skips invalidation when reload has already reset
                                // the flag to the same value, even though distinctUntilChanged
                                // passed it through.
                                if (it != dynamicState.hasInProgressUploads) {
                                    dynamicState.hasInProgressUploads = it
                                    dataSourceFactory?.source?.invalidate()
                                }
                            }
            )

            addDisposable(
                    source.hasUnseenStoriesLocalState().subscribe {
                        if (it != dynamicState.hasUnseenStoriesLocal) {
                            dynamicState.hasUnseenStoriesLocal = it
                            // When the local unseen flag changes, the per-user has-stories map is
                            // emptied so it can be refilled by later hasStories events.
                            dynamicState.storyCreatorHasStories.clear()
                            dataSourceFactory?.source?.invalidate()
                        }
                    }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()

        dataSourceFactory?.source?.invalidate()
    }

    override fun reload() {
        super.reload()
        // Resets the per-user maps and global flags without invalidating the source.
        dynamicState.apply {
            storyCreatorViewState.clear()
            storyCreatorHasStories.clear()
            hasInProgressUploads = false
            hasUnseenStoriesLocal = false
        }
    }
}
