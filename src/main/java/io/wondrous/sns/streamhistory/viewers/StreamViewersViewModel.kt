package io.wondrous.sns.streamhistory.viewers

import com.meetme.util.annotation.Mockable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.model.SnsViewer
import io.wondrous.sns.paging.PaginationViewModel
import io.wondrous.sns.profileresult.UserProfileResult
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
    private val favoriteChangeSubject = PublishSubject.create<UserProfileResult>()

    /**
     * Each push sends its own follow toggle. Failed requests and unfollows are dropped; a new
     * follow is re-emitted as the pair of the user's id and first name.
     */
    val userFavorited: Observable<Pair<String, String>> = favoriteChangeSubject
            .flatMap { result -> followUserUseCase(result).map { isFollowing -> result to isFollowing } }
            .filter { it.second }
            .map { it.first.tmgUserId to it.first.firstName.orEmpty() }

    /** Toggles the follow state of the user of the mini profile [result]. */
    fun updateFollowStatus(result: UserProfileResult) {
        favoriteChangeSubject.onNext(result)
    }
}
