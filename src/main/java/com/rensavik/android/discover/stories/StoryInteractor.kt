/*
 * Loads, refreshes and follows one story, identified by its numeric id or, when that id is zero,
 * by its slug. Reads check the repository first and fall back to the API client, and each fetched
 * story is stored back into the repository on the main thread. A fetch by slug records the
 * returned id, which the follow and unfollow calls then use, so those calls need a successful
 * fetch first when the interactor starts from a slug.
 */
package com.rensavik.android.discover.stories

import com.rensavik.android.domain.discover.stories.StoriesRepository
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.stories.StoriesRepositoryImpl
import com.rensavik.android.utils.helpers.toUnsignedString

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class StoryInteractor(
  val client: HornetApiClient,
  storyId: Long,
  val storySlug: String,
  val storiesRepository: StoriesRepository = StoriesRepositoryImpl,
) {

  var storyId: Long = storyId
    private set

  /**
   * A repository hit returns at once without a network call; only refreshStory forces a new fetch.
   */
  fun getStory(): Single<Story> {
    val storyFromRepository = storiesRepository.getStory(storyId)
    return if (storyFromRepository != null) {
      Single.just(storyFromRepository)
    } else {
      fetchStory()
    }
  }

  fun refreshStory(): Single<Story> = fetchStory()

  // The fetched followers preview is stored in the Story model.
  fun getStoryFollowersPreview(
    story: Story,
    previewCount: Int,
  ): Single<List<MemberList.MemberSearchResult>> {
    if (story.followers != null) {
      return Single.just(story.followers)
    }
    // Requests page 1 with previewCount members and stores the result on the story, so a later
    // call returns that stored list whatever count it passes.
    return client.getSpecificListMembers("stories", story.id.toUnsignedString(), page = 1, perPage = previewCount)
      .map { it.members.map { it.member } }
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess { story.followers = it }
  }

  private fun fetchStory(): Single<Story> =
    (
        if (storyId != 0L) {
          client.getStoryById(storyId)
        } else {
          client.getStoryBySlug(storySlug)
            .doOnSuccess { storyId = it.story.id }
        }
        )
      .map { it.story }
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess { storiesRepository.storeStory(story = it) }

  fun followStory(): Completable = changeStoryFollowingState(true)

  fun unfollowStory(): Completable = changeStoryFollowingState(false)

  /**
   * Only the repository's copy of the story is updated; if the story is not stored there, the
   * liked flag is left unchanged.
   */
  private fun changeStoryFollowingState(toFollowing: Boolean): Completable =
    client
      .reactToStory(storyId, ContentLike(toFollowing))
      .observeOn(AndroidSchedulers.mainThread())
      // Conservatively update the follow status only when the call succeeds
      .doOnComplete {
        (storiesRepository.getStory(storyId))?.reactions?.isLikedByUser = toFollowing
      }
}
