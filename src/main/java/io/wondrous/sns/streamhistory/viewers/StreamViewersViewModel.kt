package io.wondrous.sns.streamhistory.viewers

import com.meetme.util.annotation.Mockable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.model.SnsViewer
import io.wondrous.sns.paging.PaginationViewModel
import io.wondrous.sns.streamhistory.FollowUserUseCase
import io.wondrous.sns.streamhistory.StreamViewersDataSource
import javax.inject.Inject

@Mockable
class StreamViewersViewModel @Inject constructor(
    repository: StreamHistoryRepository,
    val configRepository: ConfigRepository,
    val followUserUseCase: FollowUserUseCase
) : PaginationViewModel<SnsViewer, StreamViewersDataSource.Factory>(StreamViewersDataSource.Factory(repository)) {

    /**
     * Pushes made before a collector subscribes to userFavorited are lost, since a PublishSubject
     * keeps no past values.
     */
    private val favoriteChangeSubject = PublishSubject.create<Unit>()

    /**
     * Each push subscribes to the session user id again. Results whose first value is empty are
     * dropped, and the rest are re-emitted as a Pair.
     */
    val userFavorited: Observable<Pair<String, String>> = favoriteChangeSubject
            .flatMap { followUserUseCase.observeCurrentSessionUserId() }
            .filter { it.first.isNotEmpty() }
            .map { it.first to it.second }
}
