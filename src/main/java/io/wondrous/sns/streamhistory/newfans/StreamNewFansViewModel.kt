package io.wondrous.sns.streamhistory.newfans

import com.meetme.util.annotation.Mockable

import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.model.SnsStreamNewFanData
import io.wondrous.sns.paging.PaginationViewModel
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.streamhistory.FollowUserUseCase
import io.wondrous.sns.streamhistory.StreamNewFansDataSource

import javax.inject.Inject

@Mockable
class StreamNewFansViewModel @Inject constructor(
    repository: StreamHistoryRepository,
    val configRepository: ConfigRepository,
    val followUserUseCase: FollowUserUseCase
) : PaginationViewModel<SnsStreamNewFanData, StreamNewFansDataSource.Factory>(
    sourceFactory = StreamNewFansDataSource.Factory(repository)
) {

    /**
     * No replay: only profile results pushed after a subscriber attaches are followed.
     */
    private val favoriteChangeSubject = PublishSubject.create<UserProfileResult>()

    /**
     * Each result runs its own follow toggle, so results may interleave; failed requests and
     * unfollows are dropped and only a new follow is emitted.
     */
    val userFavorited = favoriteChangeSubject.flatMap { result ->
        followUserUseCase(result)
    }.filter { isFollowing ->
        isFollowing
    }.map {
        Unit
    }

    /** Toggles the follow state of the user of the mini profile [result]. */
    fun updateFollowStatus(result: UserProfileResult) {
        favoriteChangeSubject.onNext(result)
    }

}
