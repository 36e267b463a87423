package io.wondrous.sns.streamhistory.topgifters

import com.meetme.util.annotation.Mockable

import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.model.SnsTopGifter
import io.wondrous.sns.paging.PaginationViewModel
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.streamhistory.FollowUserUseCase
import io.wondrous.sns.streamhistory.StreamTopGiftersDataSource

import javax.inject.Inject

// Not final so it can be mocked in tests
@Mockable
open class StreamTopGiftersViewModel @Inject constructor(
    repository: StreamHistoryRepository,
    val configRepository: ConfigRepository,
    private val followUserUseCase: FollowUserUseCase
) : PaginationViewModel<SnsTopGifter, StreamTopGiftersDataSource.Factory>(
    StreamTopGiftersDataSource.Factory(
        repository,
    )
) {

    private val favoriteChangeSubject = PublishSubject.create<UserProfileResult>()

    /**
     * flatMap runs a follow toggle for every value pushed to the subject. It emits a plain marker
     * object only when the user is now followed.
     */
    val userFavorited = favoriteChangeSubject.flatMap {
                followUserUseCase
                    .invoke(it)
                    .filter { isFollowing -> isFollowing }
                    .map { isFollowing -> isFollowing }

            }
            .filter { it == true }
            .map { Object() }

    /** Toggles the follow state of the user of the mini profile [result]. */
    fun updateFollowStatus(result: UserProfileResult) {
        favoriteChangeSubject.onNext(result)
    }
}
