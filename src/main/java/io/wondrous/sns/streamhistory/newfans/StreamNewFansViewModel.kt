package io.wondrous.sns.streamhistory.newfans

import com.meetme.util.annotation.Mockable

import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.model.SnsStreamNewFanData
import io.wondrous.sns.paging.PaginationViewModel
import io.wondrous.sns.streamhistory.FollowUserUseCase
import io.wondrous.sns.streamhistory.StreamNewFansDataSource

import javax.inject.Inject

@Mockable
class StreamNewFansViewModel @Inject constructor(
    repository: StreamHistoryRepository,
    val configRepository: ConfigRepository,
    val followUserUseCase: FollowUserUseCase
) : PaginationViewModel<SnsStreamNewFanData, StreamNewFansDataSource.Factory>(
    dataSourceFactory = StreamNewFansDataSource.Factory(repository)
) {

    /**
     * No replay: only user ids pushed after a subscriber attaches are followed.
     */
    private val favoriteChangeSubject = PublishSubject.create<String>()

    /**
     * Each id runs its own observation, so results may interleave; failed results are dropped and
     * only the data of successful ones is emitted.
     */
    val userFavorited = favoriteChangeSubject.flatMap { userId ->
        followUserUseCase.observe(userId)
    }.filter { result ->
        result.isSuccess
    }.map { result ->
        result.data
    }

}
