/*
 * Declares reactive streams of story state: per-user story presence, creator view state, unseen
 * and posting-eligibility flags, and the list of uploads.
 */
package sns.stories.data

import io.reactivex.Observable

interface StoriesRepository {
    val hasStories: Observable<HasStories>
    val storyCreatorViewState: Observable<StoryCreatorViewState>
    val stories: Observable<*>

    fun hasUnseenStoriesLocalState(): Observable<Boolean>
    fun newestViewedCreatorStoryTimestamp(): Observable<*>
    fun eligibleToPostStory(): Observable<Boolean>

    fun storiesUploading(): Observable<List<StoryUploadState>>
}
