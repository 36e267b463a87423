/*
 * Streams the current user's story tile for the discover marquee. The stories config gates
 * everything, then eligibility to post, then the current profile; each switchMap level drops its
 * inner stream when the level above emits again. At the innermost level, three live signals from
 * the stories repository (has stories, unseen stories, uploads in progress) are combined into one
 * DiscoverStoryItem marked as the current user. Any error anywhere in the chain ends the stream
 * with a disabled result and no item.
 */
package io.wondrous.sns.feed2.datasource.usecase

import io.reactivex.Observable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.config.StoriesConfig
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.feed2.model.DiscoverStoryItem
import javax.inject.Inject
import kotlin.jvm.functions.Function0
import sns.option.Option
import sns.option.toOption
import sns.stories.data.StoriesRepository

class DiscoverStoriesDataUseCase @Inject constructor(
    private val storiesRepository: StoriesRepository?,
    private val profileRepository: SnsProfileRepository,
    configRepository: ConfigRepository
) : Function0<Observable<DiscoverStoriesData>> {

    /**
     * Fetched once at construction; each invoke subscribes to it again.
     */
    private val storiesConfig: Observable<StoriesConfig> = configRepository.getStoriesConfig()

    /**
     * onErrorReturnItem replaces an error with a single disabled, empty result, after which the
     * stream completes.
     */
    override fun invoke(): Observable<DiscoverStoriesData> {
        return storiesConfig.switchMap { config ->
            if (config.view.marquee.discover.enabled && config.enabled && storiesRepository != null) {
                storiesRepository.eligibleToPostStory().switchMap { isEligible ->
                    if (isEligible) {
                        // Each new profile restarts the combination. combineLatest emits only
                        // after all three sources have emitted: the two flags start with false,
                        // but no item appears until storiesUploading emits for the first time. The
                        // upload flag is deduplicated, so it triggers a rebuild only when it
                        // changes.
                        profileRepository.getCurrentProfile().filterValue()
                            .switchMap { currentUserProfile ->
                                // This version's repository reports the current user's stories
                                // state per creator (has stories, unseen stories) and the uploads.
                                Observable.combineLatest(
                                    storiesRepository.hasStories
                                        .filter { it.userId == currentUserProfile.tmgUserId }
                                        .map { it.hasStories }
                                        .startWith(false),
                                    storiesRepository.storyCreatorViewState
                                        .filter { it.userId == currentUserProfile.tmgUserId }
                                        .map { it.hasUnseenStories }
                                        .startWith(false),
                                    storiesRepository.storiesUploading().map { uploadingStories ->
                                        uploadingStories.isNotEmpty()
                                    }.distinctUntilChanged()
                                ) { hasStories, hasUnseenStories, hasUploadingStories ->
                                    DiscoverStoriesData(
                                        true,
                                        DiscoverStoryItem(
                                            firstName = currentUserProfile.firstName,
                                            userId = currentUserProfile.tmgUserId,
                                            profilePicSquare = currentUserProfile.profilePicSquare,
                                            hasUnSeenStories = hasUnseenStories,
                                            hasStories = hasStories,
                                            hasInProcessUploads = hasUploadingStories,
                                            isCurrentUser = true
                                        ).toOption()
                                    )
                                }
                            }
                    } else {
                        // Stories are enabled, but a user who is not eligible to post gets no
                        // tile.
                        Observable.just<DiscoverStoriesData>(DiscoverStoriesData(true, Option.None))
                    }
                }
            } else {
                // When the config gate fails, stories count as disabled and no item is produced.
                Observable.just<DiscoverStoriesData>(DiscoverStoriesData(false, Option.None))
            }
        }.onErrorReturnItem(DiscoverStoriesData(false, Option.None))
    }
}
