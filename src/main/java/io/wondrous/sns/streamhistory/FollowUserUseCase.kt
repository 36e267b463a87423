/*
 * Toggles whether the signed-in user follows the user in a profile result, and emits the follow
 * state that was requested.
 */
package io.wondrous.sns.streamhistory

import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.profileresult.UserProfileResult
import javax.inject.Inject

class FollowUserUseCase @Inject constructor(
    private val profileRepository: SnsProfileRepository
) {

    operator fun invoke(
        result: UserProfileResult
    ): Observable<Boolean> {
        // Inverted so that a user who is already followed gets unfollowed, and one who is not
        // followed gets followed.
        val follow = !result.following
        return profileRepository
            .follow(result.tmgUserId, follow, result.followSource, null)
            .subscribeOn(Schedulers.io())
            .andThen(Observable.just(Unit))
            .toResult()
            .success()
            .map { follow }
    }
}
